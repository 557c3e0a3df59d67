// Stand-in for Minecraft's DustParticleOptions: coloured dust.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {
  @Override
  public String toString() {
    return String.format("minecraft:dust(%.2f %.2f %.2f, %.1f)", color.x, color.y, color.z, scale);
  }
}
