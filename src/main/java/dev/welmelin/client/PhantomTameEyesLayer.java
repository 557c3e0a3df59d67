/*
 * Draws the glowing eye layer for every phantom, tamed or wild, using the vanilla phantom eye
 * texture tinted by PhantomTameColor. It extends EyesLayer so that renderType supplies the shared
 * render type, but it overrides render to pass the tint to the parent model.
 */
package dev.welmelin.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Phantom;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PhantomTameEyesLayer extends EyesLayer<Phantom, PhantomModel<Phantom>> {

    /**
     * Built once and reused for every render call.
     */
    private static final RenderType EYES =
        RenderType.eyes(
            ResourceLocation.withDefaultNamespace(
                "textures/entity/phantom_eyes.png"
            )
        );

    public PhantomTameEyesLayer(RenderLayerParent<Phantom, PhantomModel<Phantom>> parent) {
        super(parent);
    }

    @Override
    @SuppressWarnings("null")
    public RenderType renderType() {
        return EYES;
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
        // packedLight is ignored: FULL_BRIGHT draws the eyes at full brightness whatever the
        // surroundings, and NO_OVERLAY skips the hurt-flash overlay.
        VertexConsumer vc = buf.getBuffer(this.renderType());
        // The tint goes in as the model's colour argument; for a wild phantom it is WILD_COLOR,
        // with all four channels at 255.
        getParentModel().renderToBuffer(
            pose,
            vc,
            LightTexture.FULL_BRIGHT,
            OverlayTexture.NO_OVERLAY,
            PhantomTameColor.compute(entity)
        );
    }
}
