// Stand-in for Minecraft's EntityRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
  /**
   * The context is ignored here, while Minecraft's renderer takes its dispatcher and font from it.
   */
  protected EntityRenderer(EntityRendererProvider.Context context) {
  }

  public abstract void render(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int packedLight);
}
