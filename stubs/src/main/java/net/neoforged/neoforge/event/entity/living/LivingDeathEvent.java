// Stand-in for NeoForge's LivingDeathEvent: posted on the game bus when a living
// entity dies.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingDeathEvent extends LivingEvent {
  public LivingDeathEvent(LivingEntity entity, DamageSource source) {
    super(entity, source);
  }
}
