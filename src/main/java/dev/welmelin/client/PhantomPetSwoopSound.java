/*
 * Client sound for the pet swoop: it stays at fixed coordinates, plays once with no delay, fades
 * linearly with distance and stops itself after MAX_TICKS calls to tick.
 */
package dev.welmelin.client;

import dev.welmelin.ModSounds;

import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Replacement swoop audio; stops after 40 ticks (~2s).
 */
public class PhantomPetSwoopSound extends AbstractTickableSoundInstance {

    private static final int MAX_TICKS = 40;

    /**
     * Counts tick calls since the sound started; because of the pre-increment, the fortieth call
     * stops it.
     */
    private int ticks;

    public PhantomPetSwoopSound(
        double x,
        double y,
        double z,
        float volume,
        float pitch,
        SoundSource source
    ) {
        // The sound event is looked up here, so a sound can only be built after the sound registry
        // has been filled.
        super(ModSounds.PET_SWOOP.get(), source, RandomSource.create());
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.looping = false;
        this.delay = 0;
        this.attenuation = SoundInstance.Attenuation.LINEAR;
    }

    @Override
    public void tick() {
        if (++ticks >= MAX_TICKS) {
            stop();
        }
    }
}
