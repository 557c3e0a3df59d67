// Stand-in for Mojang's PoseStack: the game draws nothing, so it holds nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
