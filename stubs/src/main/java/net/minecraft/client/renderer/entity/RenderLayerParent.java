// Stand-in for Minecraft's RenderLayerParent.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M> {
  M getModel();
}
