/*
 * Renders phantoms with the vanilla eye layer swapped for the mod's tinted eye and pupil layers.
 */
package dev.welmelin.client;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PhantomRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Replaces vanilla eyes with health-tinted eyes for tamed phantoms.
 */
@OnlyIn(Dist.CLIENT)
public class TamedPhantomRenderer extends PhantomRenderer {

    public TamedPhantomRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The removal runs before the new layers are added, so PhantomTameEyesLayer, itself an
        // EyesLayer, survives; the eyes are added before the pupils.
        this.layers.removeIf(l -> l instanceof EyesLayer);
        this.addLayer(new PhantomTameEyesLayer(this));
        this.addLayer(new PhantomTamePupilsLayer(this));
    }
}
