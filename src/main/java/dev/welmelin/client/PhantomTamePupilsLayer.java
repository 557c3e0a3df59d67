/*
 * Adds a glowing pupil layer, drawn only for tamed phantoms, using the mod's own texture and the
 * same health tint as the eye layer; TamedPhantomRenderer adds it after the eye layer.
 */
package dev.welmelin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.welmelin.WelmeLinMod;
import dev.welmelin.phantom.PhantomFeeding;

import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Phantom;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Renders phantom_pupils.png for tamed phantoms only. Uses the same
 * {@link RenderType#eyes} as vanilla: transparent pupil texels do not
 * draw over phantom_eyes.png.
 */
@OnlyIn(Dist.CLIENT)
public class PhantomTamePupilsLayer
    extends RenderLayer<Phantom, PhantomModel<Phantom>> {

    /**
     * Resolved in the mod's namespace, unlike the eye layer's vanilla texture.
     */
    private static final ResourceLocation PUPILS =
        ResourceLocation.fromNamespaceAndPath(
            WelmeLinMod.MOD_ID,
            "textures/entity/phantom_pupils.png"
        );

    public PhantomTamePupilsLayer(
        RenderLayerParent<Phantom, PhantomModel<Phantom>> parent
    ) {
        super(parent);
    }

    @Override
    @SuppressWarnings("null")
    public void render(
        PoseStack pose,
        MultiBufferSource buf,
        int packedLight,
        Phantom entity,
        float limbSwing,
        float limbSwingAmount,
        float partialTick,
        float age,
        float yRot,
        float xRot
    ) {
        // For wild phantoms this returns before any buffer is requested, so only the eye layer
        // draws them.
        if (!PhantomFeeding.isTamed(entity)) {
            return;
        }
        // The render type is fetched on every call rather than cached as in the eye layer; light
        // and overlay are fixed as there, so surrounding light never dims the pupils.
        VertexConsumer vc = buf.getBuffer(RenderType.eyes(PUPILS));
        getParentModel().renderToBuffer(
            pose,
            vc,
            LightTexture.FULL_BRIGHT,
            OverlayTexture.NO_OVERLAY,
            PhantomTameColor.compute(entity)
        );
    }
}
