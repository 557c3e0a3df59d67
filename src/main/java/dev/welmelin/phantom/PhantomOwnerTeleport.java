/*
 * Moves a phantom to just above its owner's eyes, within a level or into the owner's dimension. It
 * refuses when the destination box would collide.
 */
package dev.welmelin.phantom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Teleport phantoms to their owner.
 */
public final class PhantomOwnerTeleport {

  private PhantomOwnerTeleport() {}

  /**
   * Moves the phantom just above the owner's eye height, across dimensions if needed. Returns false
   * if that spot is blocked.
   */
  public static boolean teleportToOwner(Phantom phantom, ServerPlayer owner) {
    ServerLevel destination = owner.serverLevel();
    double x = owner.getX();
    double y = owner.getEyeY() + PhantomTameRules.TELEPORT_BLOCKS_ABOVE_EYES;
    double z = owner.getZ();
    Vec3 pos = new Vec3(x, y, z);

    // The phantom's current box is shifted by the move delta and tested in the destination level,
    // so a cross-dimension target is checked at the owner's position.
    AABB nextBox = phantom.getBoundingBox().move(x - phantom.getX(), y - phantom.getY(), z - phantom.getZ());
    if (!destination.noCollision(phantom, nextBox)) {
      return false;
    }

    // Inside one level a plain teleport is enough. Otherwise a transition is used with zero
    // velocity, the owner's rotation and no post-arrival action.
    if (phantom.level() == destination) {
      phantom.teleportTo(x, y, z);
    } else {
      phantom.changeDimension(
          new DimensionTransition(
              destination,
              pos,
              Vec3.ZERO,
              owner.getYRot(),
              owner.getXRot(),
              DimensionTransition.DO_NOTHING));
    }
    return true;
  }
}
