/*
 * Cancels the vanilla phantom ambient sound wherever a live tamed phantom is near it.
 * findClosestTamedPhantom is shared with the client swoop handler, which uses the same lookup to
 * pick which swoops to replace.
 */
package dev.welmelin.event;

import dev.welmelin.WelmeLinMod;
import dev.welmelin.phantom.PhantomFeeding;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;

@EventBusSubscriber(modid = WelmeLinMod.MOD_ID)
public final class PhantomTameSoundHandler {

    /**
     * Half-width of the search box, so the box spans 5 blocks on each axis around the sound.
     */
    public static final double PHANTOM_SOUND_MATCH_RADIUS = 2.5;

    private PhantomTameSoundHandler() {}

    @SubscribeEvent
    public static void onPlaySoundAtPosition(PlayLevelSoundEvent.AtPosition event) {
        // Other sounds, including the swoop, pass through here; the swoop is handled in
        // PhantomPetSwoopClientHandler.
        if (!isAmbient(event.getSound())) {
            return;
        }
        if (findClosestTamedPhantom(event.getLevel(), event.getPosition()) != null) {
            event.setCanceled(true);
        }
    }

    private static boolean isAmbient(Holder<SoundEvent> sound) {
        return sound != null
            && sound.value().getLocation().equals(SoundEvents.PHANTOM_AMBIENT.getLocation());
    }

    public static Phantom findClosestTamedPhantom(Level level, Vec3 position) {
        // The box is a cube, so a phantom up to about 4.33 blocks away at a corner still matches;
        // with none inside, the loop never runs and null is returned.
        AABB box = new AABB(position, position).inflate(PHANTOM_SOUND_MATCH_RADIUS);
        Phantom closest = null;
        double closestDistSq = Double.MAX_VALUE;

        for (Phantom phantom : level.getEntitiesOfClass(
            Phantom.class,
            box,
            p -> p.isAlive() && PhantomFeeding.isTamed(p))) {
            double distSq = phantom.position().distanceToSqr(position);
            // Strict less-than keeps the first phantom found when two are equally close.
            if (distSq < closestDistSq) {
                closestDistSq = distSq;
                closest = phantom;
            }
        }
        return closest;
    }
}
