// Stand-in for Minecraft's Player: a name and its offline UUID,
// abilities, the held item and the reach check.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends LivingEntity {
  /** The reach of the entity_interaction_range attribute, in blocks. */
  public static final double ENTITY_INTERACTION_RANGE = 3.0D;

  private String name;
  private final Abilities abilities = new Abilities();
  private ItemStack mainHand = ItemStack.EMPTY;

  protected Player(Level level, String name) {
    super(EntityType.PLAYER, level);
    this.name = name;
    this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public double getEyeY() {
    return getY() + 1.62D;
  }

  public Abilities getAbilities() {
    return abilities;
  }

  public ItemStack getItemInHand(InteractionHand hand) {
    return hand == InteractionHand.MAIN_HAND ? mainHand : ItemStack.EMPTY;
  }

  public void setItemInHand(InteractionHand hand, ItemStack stack) {
    if (hand == InteractionHand.MAIN_HAND) {
      mainHand = stack;
    }
  }

  /** True if the entity's box comes within reach, plus the extra range, of this player's eyes. */
  public boolean canInteractWithEntity(Entity entity, double extraRange) {
    double range = ENTITY_INTERACTION_RANGE + extraRange;
    return entity.getBoundingBox().distanceToSqr(new Vec3(getX(), getEyeY(), getZ())) < range * range;
  }

  @Override
  public void restoreFrom(Entity other) {
    super.restoreFrom(other);
    Player player = (Player) other;
    name = player.name;
    mainHand = player.mainHand.copy();
    abilities.instabuild = player.abilities.instabuild;
  }

  public static class Abilities {
    public boolean instabuild;
  }
}
