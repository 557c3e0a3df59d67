/*
 * On the client, swaps the vanilla phantom swoop sound for the mod's pet swoop whenever a live
 * tamed phantom is inside the match box around the sound's position. The vanilla event is
 * cancelled, and a PhantomPetSwoopSound is queued at the same spot with the event's volume, pitch
 * and source.
 */
package dev.welmelin.client;

import dev.welmelin.WelmeLinMod;
import dev.welmelin.event.PhantomTameSoundHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;

@EventBusSubscriber(modid = WelmeLinMod.MOD_ID, value = Dist.CLIENT)
public final class PhantomPetSwoopClientHandler {

    private PhantomPetSwoopClientHandler() {}

    @SubscribeEvent
    public static void onPlaySoundAtPosition(PlayLevelSoundEvent.AtPosition event) {
        trimSwoopForTamed(event, event.getPosition());
    }

    private static void trimSwoopForTamed(PlayLevelSoundEvent event, Vec3 position) {
        // The replacement goes through the client's sound manager, so events in a server-side
        // level are left alone.
        if (!event.getLevel().isClientSide()) {
            return;
        }
        Holder<SoundEvent> sound = event.getSound();
        // Only the vanilla phantom swoop, compared by sound id, is replaced; a null sound passes
        // through untouched.
        if (sound == null
            || !sound.value().getLocation().equals(SoundEvents.PHANTOM_SWOOP.getLocation())) {
            return;
        }
        Phantom phantom =
            PhantomTameSoundHandler.findClosestTamedPhantom(event.getLevel(), position);
        if (phantom == null) {
            return;
        }
        // Cancelling stops the vanilla swoop, so only the replacement is heard.
        event.setCanceled(true);
        Minecraft.getInstance()
            .getSoundManager()
            .play(
                new PhantomPetSwoopSound(
                    position.x,
                    position.y,
                    position.z,
                    event.getNewVolume(),
                    event.getNewPitch(),
                    event.getSource()));
    }
}
