// Stand-in for Minecraft's PhantomModel: drawing it hands the
// colour to the buffer it is drawn into.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.monster.Phantom;

public class PhantomModel<T extends Phantom> {
  public void renderToBuffer(PoseStack pose, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
    buffer.setColor(color);
  }
}
