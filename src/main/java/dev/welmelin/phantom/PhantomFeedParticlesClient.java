/*
 * Creates feed particles directly in the client particle engine, placed randomly around a point
 * and given a slight upward drift.
 */
package dev.welmelin.phantom;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Client-side spawning of feed particles when the level is not a server level.
 */
@OnlyIn(Dist.CLIENT)
public final class PhantomFeedParticlesClient {

  private PhantomFeedParticlesClient() {}

  static void spawn(
      Level level,
      double x,
      double y,
      double z,
      double spread,
      ParticleOptions particle,
      int count) {
    ParticleEngine engine = Minecraft.getInstance().particleEngine;
    for (int i = 0; i < count; i++) {
      // Offsets fall in [-spread, spread) horizontally and [0, 0.2) vertically. With a spread of
      // 0.25, x lands within ±0.25, and upward speed is between 0.02 and 0.05.
      double ox = (level.random.nextDouble() - 0.5D) * spread * 2.0D;
      double oy = level.random.nextDouble() * 0.2D;
      double oz = (level.random.nextDouble() - 0.5D) * spread * 2.0D;
      engine.createParticle(
          particle,
          x + ox,
          y + oy,
          z + oz,
          0.0D,
          0.02D + level.random.nextDouble() * 0.03D,
          0.0D);
    }
  }
}
