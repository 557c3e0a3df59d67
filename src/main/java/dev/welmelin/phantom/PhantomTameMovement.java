/*
 * Places a tamed phantom relative to its owner in one of three ways: steering toward a point above
 * the owner's eyes, holding its spot while facing the owner with a small bob, or orbiting the
 * owner. Steering only sets a target for the move control to follow on later ticks. Hovering and
 * orbiting teleport the phantom with moveTo on each call, so they must run every tick to give
 * smooth motion.
 */
package dev.welmelin.phantom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Kontrola lotu fantomów-pupilków.
 */
public final class PhantomTameMovement {

    private PhantomTameMovement() {
    }

    /**
     * Lot nad graczem przez MoveControl.
     */
    public static void steerHoverAboveOwner(Phantom phantom, ServerPlayer owner) {
        // The target is 1 block above the owner's eyes and is approached at speed 0.45.
        double hoverY = owner.getEyeY() + PhantomTameRules.HOVER_BLOCKS_ABOVE_EYES;
        phantom.getMoveControl().setWantedPosition(
                owner.getX(),
                hoverY,
                owner.getZ(),
                PhantomTameRules.HOVER_MOVE_SPEED);
    }

    /**
     * Unoszenie się w miejscu, zwrócony w stronę gracza. Przy manual hover bez zmiany
     * pozycji Y, w przeciwnym razie na wysokości nad oczami gracza.
     */
    public static void hoverNearOwner(Phantom phantom, ServerPlayer owner, boolean isManualHover) {
        double x = phantom.getX();
        double y = isManualHover
                ? phantom.getY() // Przy manual hover nie zmieniamy Y
                : owner.getEyeY() + PhantomTameRules.HOVER_BLOCKS_ABOVE_EYES;
        double z = phantom.getZ();

        // atan2 measures from +X toward +Z, and subtracting 90 degrees turns it into entity yaw;
        // an owner straight along +Z gives 90 - 90 = 0.
        double angle = Math.atan2(owner.getZ() - phantom.getZ(), owner.getX() - phantom.getX());
        float yaw = (float) (Math.toDegrees(angle) - 90.0);

        // Phase runs from 0 to 1 over two flap periods, and the sine swings the height by at most
        // 0.01 blocks.
        double phase = (double) (phantom.tickCount % (2 * Phantom.TICKS_PER_FLAP)) / (2 * Phantom.TICKS_PER_FLAP);
        double bob = Math.sin(phase * 2.0 * Math.PI) * 0.01;

        float pitch = 0.0f;

        // The box is shifted to the bobbed height first; if it would collide, the phantom keeps
        // its Y but still turns toward the owner.
        AABB nextBox = phantom.getBoundingBox().move(0.0, (y + bob) - phantom.getY(), 0.0);
        if (phantom.level().noCollision(phantom, nextBox)) {
            phantom.moveTo(x, y + bob, z, yaw, pitch);
        } else {
            phantom.moveTo(x, phantom.getY(), z, yaw, pitch);
        }
    }

    /**
     * Krążenie wokół gracza (circle strafing).
     */
    public static void circleAroundOwner(Phantom phantom, ServerPlayer owner, double distanceSq) {
        // The radius comes from the passed squared distance, so the orbit keeps the phantom's
        // current distance; at 0.01 rad per tick one turn takes about 628 ticks.
        double circle_radius = Math.sqrt(distanceSq);
        double currentAngle = Math.atan2(phantom.getZ() - owner.getZ(), phantom.getX() - owner.getX());
        double angle = currentAngle + PhantomTameRules.CIRCLE_SPEED_PER_TICK; // Przesunięcie kąta na okręgu
        double x = owner.getX() + circle_radius * Math.cos(angle);
        double z = owner.getZ() + circle_radius * Math.sin(angle);
        double y = phantom.getY();

        float yaw = (float) Math.toDegrees(angle);
        phantom.moveTo(x, y, z, yaw, 0.0f);
        // Velocity is cleared so leftover motion does not carry the phantom off the circle between
        // calls.
        phantom.setDeltaMovement(Vec3.ZERO);
    }
}
