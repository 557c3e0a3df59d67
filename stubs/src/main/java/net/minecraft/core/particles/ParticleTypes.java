// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

public final class ParticleTypes {
  public static final SimpleParticleType HEART = new SimpleParticleType("minecraft:heart");

  private ParticleTypes() {}
}
