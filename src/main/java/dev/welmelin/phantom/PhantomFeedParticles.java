/*
 * Spawns feedback particles at a phantom: purple dust for feeding an untamed phantom, blue dust
 * for healing a tamed one, and hearts for a successful tame. On a server level the particles are
 * broadcast to clients, and on a client level they are created locally through the client-only
 * helper.
 */
package dev.welmelin.phantom;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

/**
 * Feed / interaction particles.
 */
public final class PhantomFeedParticles {

  /**
   * RGB components in the 0–1 range used for the dust colour.
   */
  private static final Vector3f DARK_PURPLE =
      new Vector3f(0.30F, 0.06F, 0.44F);
  private static final Vector3f DARK_BLUE =
      new Vector3f(0.10F, 0.28F, 0.52F);

  private static final float DUST_SCALE = 1.0F;

  private PhantomFeedParticles() {}

  /** Untamed phantom fed rotten flesh. */
  public static void untamedFeed(Level level, Phantom phantom) {
    spawn(level, phantom, dust(DARK_PURPLE), 7);
  }

  /** Tamed phantom healed with rotten flesh. */
  public static void tamedHeal(Level level, Phantom phantom) {
    spawn(level, phantom, dust(DARK_BLUE), 5);
  }

  /** Successful tame. */
  public static void tameSuccess(Level level, Phantom phantom) {
    spawnHearts(level, phantom);
  }

  private static void spawnHearts(Level level, Phantom phantom) {
    double x = phantom.getX();
    // Hearts appear at 55% of the body height, two of them in a tight 0.12 spread.
    double y = phantom.getY() + phantom.getBbHeight() * 0.55D;
    double z = phantom.getZ();
    double spread = 0.12D;
    int count = 2;
    ParticleOptions particle =
        ParticleTypes.HEART;

    if (level instanceof ServerLevel serverLevel) {
      // The arguments after the position are the count, the x/y/z offset ranges and the speed,
      // with a speed of zero for hearts.
      serverLevel.sendParticles(particle, x, y, z, count, spread, 0.12D, spread, 0.0D);
      return;
    }
    // The client helper is touched only on a client level, because its class exists only on the
    // client side.
    if (level.isClientSide()) {
      PhantomFeedParticlesClient.spawn(level, x, y, z, spread, particle, count);
    }
  }

  private static DustParticleOptions dust(Vector3f color) {
    return new DustParticleOptions(color, DUST_SCALE);
  }

  private static void spawn(
      Level level,
      Phantom phantom,
      ParticleOptions particle,
      int count) {
    double x = phantom.getX();
    // Dust rises from 65% of the body height with a wider 0.25 spread and a small speed.
    double y = phantom.getY() + phantom.getBbHeight() * 0.65D;
    double z = phantom.getZ();
    double spread = 0.25D;

    if (level instanceof ServerLevel serverLevel) {
      serverLevel.sendParticles(particle, x, y, z, count, spread, 0.2D, spread, 0.01D);
      return;
    }
    if (level.isClientSide()) {
      PhantomFeedParticlesClient.spawn(level, x, y, z, spread, particle, count);
    }
  }
}
