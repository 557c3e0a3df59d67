// Stand-in for Minecraft's Phantom: a flying mob with no AI of its
// own here.
package net.minecraft.world.entity.monster;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Phantom extends Mob {
  public static final int TICKS_PER_FLAP = 25;

  public Phantom(EntityType<? extends Phantom> type, Level level) {
    super(type, level);
  }

  @Override
  public SoundSource getSoundSource() {
    return SoundSource.HOSTILE;
  }
}
