// Stand-in for Minecraft's SimpleSoundInstance: a sound played once.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class SimpleSoundInstance extends AbstractSoundInstance {
  public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random, Vec3 pos) {
    super(sound, source, random);
    this.volume = volume;
    this.pitch = pitch;
    this.x = pos.x;
    this.y = pos.y;
    this.z = pos.z;
  }
}
