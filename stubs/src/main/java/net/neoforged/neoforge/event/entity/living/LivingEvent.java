// Stand-in for NeoForge's LivingEvent: an event about a living entity and the
// damage source behind it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class LivingEvent extends Event implements ICancellableEvent {
  private final LivingEntity entity;
  private final DamageSource source;

  protected LivingEvent(LivingEntity entity, DamageSource source) {
    this.entity = entity;
    this.source = source;
  }

  public LivingEntity getEntity() {
    return entity;
  }

  public DamageSource getSource() {
    return source;
  }
}
