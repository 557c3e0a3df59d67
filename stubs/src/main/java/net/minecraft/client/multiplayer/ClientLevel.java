// Stand-in for Minecraft's ClientLevel: the client's copy of the
// level its player is in.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.PlayLevelSoundEvent;

public class ClientLevel extends Level {
  public ClientLevel(String dimension, long seed) {
    super(dimension, seed);
  }

  @Override
  public boolean isClientSide() {
    return true;
  }

  @Override
  protected void hear(PlayLevelSoundEvent.AtPosition event) {
    Minecraft.getInstance().getSoundManager().play(new SimpleSoundInstance(event.getSound().value(), event.getSource(),
      event.getNewVolume(), event.getNewPitch(), random, event.getPosition()));
  }
}
