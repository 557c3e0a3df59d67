// Stand-in for Minecraft's LivingEntity: health, damage through
// LivingIncomingDamageEvent, death through LivingDeathEvent, swings and line of sight.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class LivingEntity extends Entity {
  private float health = getMaxHealth();

  public LivingEntity(EntityType<?> type, Level level) {
    super(type, level);
  }

  public float getHealth() {
    return health;
  }

  public float getMaxHealth() {
    return 20.0F;
  }

  public void heal(float amount) {
    if (health > 0.0F) {
      health = Math.min(health + amount, getMaxHealth());
    }
  }

  @Override
  public boolean isAlive() {
    return super.isAlive() && health > 0.0F;
  }

  /** Returns false when no damage was done: on the client, when dead or when a listener cancels it. */
  public boolean hurt(DamageSource source, float amount) {
    if (level().isClientSide() || !isAlive()
      || NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source)).isCanceled()) {
      return false;
    }
    health = Math.max(0.0F, health - amount);
    if (health <= 0.0F) {
      die(source);
    }
    return true;
  }

  /** A dead player stays until respawn; anything else is removed. */
  public void die(DamageSource source) {
    health = 0.0F;
    NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    if (!(this instanceof Player)) {
      discard();
    }
  }

  public void swing(InteractionHand hand) {
    swing(hand, false);
  }

  public void swing(InteractionHand hand, boolean updateSelf) {
    System.out.println(getName() + " swings " + hand.name().toLowerCase());
  }

  /** Walks the line from eye to eye in small steps; a solid block on it blocks the view. */
  public boolean hasLineOfSight(Entity other) {
    if (other.level() != level()) {
      return false;
    }
    for (int i = 0; i <= 100; i++) {
      double t = i / 100.0D;
      BlockPos pos = BlockPos.containing(getX() + (other.getX() - getX()) * t,
        getEyeY() + (other.getEyeY() - getEyeY()) * t, getZ() + (other.getZ() - getZ()) * t);
      if (level().blocks.contains(pos)) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void restoreFrom(Entity other) {
    super.restoreFrom(other);
    health = ((LivingEntity) other).health;
  }
}
