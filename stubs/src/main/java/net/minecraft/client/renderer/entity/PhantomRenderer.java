// Stand-in for Minecraft's PhantomRenderer: the phantom model
// and its layers, vanilla's eyes layer first; only the layers are drawn here.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.PhantomModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Phantom;

public class PhantomRenderer extends EntityRenderer<Phantom> implements RenderLayerParent<Phantom, PhantomModel<Phantom>> {
  private static final RenderType EYES = RenderType.eyes(ResourceLocation.withDefaultNamespace("textures/entity/phantom_eyes.png"));

  protected final List<RenderLayer<Phantom, PhantomModel<Phantom>>> layers = new ArrayList<>();
  private final PhantomModel<Phantom> model = new PhantomModel<>();

  public PhantomRenderer(EntityRendererProvider.Context context) {
    super(context);
    addLayer(new EyesLayer<>(this) {
      @Override
      public RenderType renderType() {
        return EYES;
      }
    });
  }

  protected final boolean addLayer(RenderLayer<Phantom, PhantomModel<Phantom>> layer) {
    return layers.add(layer);
  }

  @Override
  public PhantomModel<Phantom> getModel() {
    return model;
  }

  @Override
  public void render(Phantom entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight) {
    for (RenderLayer<Phantom, PhantomModel<Phantom>> layer : layers) {
      // Limb swing is always zero and head yaw is the given yaw, unlike Minecraft's
      // LivingEntityRenderer, which uses the walk animation and head-minus-body turn.
      layer.render(pose, buffers, packedLight, entity, 0.0F, 0.0F, partialTick, entity.tickCount + partialTick, yaw, entity.getXRot());
    }
  }
}
