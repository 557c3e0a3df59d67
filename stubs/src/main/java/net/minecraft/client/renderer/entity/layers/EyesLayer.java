// Stand-in for Minecraft's EyesLayer: draws the model again,
// full-bright and white, with the eyes render type.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.monster.Phantom;

/**
 * Bound to phantoms and their model here, while Minecraft's EyesLayer takes any entity and model.
 */
public abstract class EyesLayer<T extends Phantom, M extends PhantomModel<T>> extends RenderLayer<T, M> {
  protected EyesLayer(RenderLayerParent<T, M> parent) {
    super(parent);
  }

  public abstract RenderType renderType();

  @Override
  public void render(PoseStack pose, MultiBufferSource buffers, int packedLight, T entity, float limbSwing,
      float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
    getParentModel().renderToBuffer(pose, buffers.getBuffer(renderType()), 15728640, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);
  }
}
