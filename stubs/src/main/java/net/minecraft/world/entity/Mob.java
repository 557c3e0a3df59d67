// Stand-in for Minecraft's Mob: a no-AI flag, a target,
// persistence and a move control. No AI runs here. A zombie is a plain Mob.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
  private boolean noAi;
  private boolean persistenceRequired;
  private LivingEntity target;
  private final MoveControl moveControl = new MoveControl();

  public Mob(EntityType<? extends Mob> type, Level level) {
    super(type, level);
  }

  public boolean isNoAi() {
    return noAi;
  }

  public void setNoAi(boolean noAi) {
    this.noAi = noAi;
  }

  public LivingEntity getTarget() {
    return target;
  }

  public void setTarget(LivingEntity target) {
    this.target = target;
  }

  public MoveControl getMoveControl() {
    return moveControl;
  }

  public boolean isPersistenceRequired() {
    return persistenceRequired;
  }

  public void setPersistenceRequired() {
    persistenceRequired = true;
  }

  @Override
  public void restoreFrom(Entity other) {
    super.restoreFrom(other);
    noAi = ((Mob) other).noAi;
    persistenceRequired = ((Mob) other).persistenceRequired;
  }
}
