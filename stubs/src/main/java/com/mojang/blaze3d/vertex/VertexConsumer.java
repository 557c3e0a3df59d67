// Stand-in for Mojang's VertexConsumer: a model's vertices reach it only as the
// colour they are drawn in.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
  void setColor(int argb);
}
