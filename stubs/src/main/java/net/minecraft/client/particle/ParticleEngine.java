// Stand-in for Minecraft's ParticleEngine: prints each particle a
// player would see.
package net.minecraft.client.particle;

import net.minecraft.core.particles.ParticleOptions;

public class ParticleEngine {
  public void createParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    System.out.printf("particle %s at %.2f %.2f %.2f%n", particle, x, y, z);
  }
}
