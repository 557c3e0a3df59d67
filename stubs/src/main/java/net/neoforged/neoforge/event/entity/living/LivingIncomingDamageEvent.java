// Stand-in for NeoForge's LivingIncomingDamageEvent: posted on the game bus
// before a living entity is damaged; cancelling it prevents the damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingIncomingDamageEvent extends LivingEvent {
  public LivingIncomingDamageEvent(LivingEntity entity, DamageSource source) {
    super(entity, source);
  }
}
