/*
 * Reads and updates a phantom's tame state kept in the PHANTOM_TAME attachment. The record is
 * replaced on each change through its with-methods rather than edited in place. Feeding rules, the
 * tame roll, attack-enemy state, manual hover and the hover cooldown are all fields of that one
 * record. Taming also registers the phantom in the owner's pet list.
 */
package dev.welmelin.phantom;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Feed / tame helpers for {@link Phantom}.
 */
public final class PhantomFeeding {

  /** Healing per rotten flesh on tamed phantoms. */
  public static final float HEAL_AMOUNT = 4.0F;

  /** 1-in-N chance to tame with rotten flesh. */
  public static final int TAME_ROLL_DENOMINATOR = 10;

  private PhantomFeeding() {}

  public static boolean isRottenFlesh(ItemStack stack) {
    return stack.is(Objects.requireNonNull(Items.ROTTEN_FLESH));
  }

  /**
   * A phantom with no stored data reads as UNTAMED, the attachment's default.
   */
  public static PhantomTameData getTameData(Phantom phantom) {
    return phantom.getData(ModAttachments.PHANTOM_TAME);
  }

  public static void setTameData(Phantom phantom, PhantomTameData data) {
    phantom.setData(ModAttachments.PHANTOM_TAME, data);
  }

  public static boolean isTamed(Phantom phantom) {
    return getTameData(phantom).tamed();
  }

  public static UUID getOwnerUuid(Phantom phantom) {
    return getTameData(phantom).ownerUuid();
  }

  /**
   * Untamed phantoms can always be fed. Tamed ones can be fed only by their owner, and only while
   * below max health.
   */
  public static boolean canBeFed(Phantom phantom, Player player) {
    PhantomTameData data = getTameData(phantom);
    if (!data.tamed()) {
      return true;
    }
    if (!data.isOwnedBy(player.getUUID())) {
      return false;
    }
    return phantom.getHealth() < phantom.getMaxHealth();
  }

  public static boolean rollTameSuccess(Phantom phantom) {
    // nextInt(10) returns 0 to 9, so exactly one value in ten succeeds.
    return phantom.getRandom().nextInt(TAME_ROLL_DENOMINATOR) == 0;
  }

  public static boolean isAttackEnemy(Phantom phantom) {
    return getTameData(phantom).attackEnemy();
  }

  public static UUID getEnemyUuid(Phantom phantom) {
    return getTameData(phantom).enemyUuid();
  }

  public static void beginAttackEnemy(Phantom phantom, LivingEntity enemy) {
    PhantomTameData data = getTameData(phantom);
    setTameData(phantom, data.withAttackEnemy(true, enemy.getUUID()));
  }

  /**
   * Writes only on a real change, so a phantom that is not attacking is left untouched.
   */
  public static void endAttackEnemy(Phantom phantom) {
    PhantomTameData data = getTameData(phantom);
    if (data.attackEnemy()) {
      setTameData(phantom, data.withoutAttackEnemy());
    }
  }

  public static boolean isManualHover(Phantom phantom) {
    return getTameData(phantom).manualHover();
  }

  /**
   * Skips the write when the flag already has the requested value.
   */
  public static void setManualHover(Phantom phantom, boolean hovering) {
    PhantomTameData data = getTameData(phantom);
    if (data.manualHover() != hovering) {
      setTameData(phantom, data.withManualHover(hovering));
    }
  }

  public static void toggleManualHover(Phantom phantom) {
    PhantomTameData data = getTameData(phantom);
    setTameData(phantom, data.withManualHover(!data.manualHover()));
  }

  public static int getHoverCooldown(Phantom phantom) {
    return getTameData(phantom).hoverCooldown();
  }

  /**
   * Decrements by one and stops at zero. The tick handler calls this once per server tick.
   */
  public static void tickHoverCooldown(Phantom phantom) {
    PhantomTameData data = getTameData(phantom);
    if (data.hoverCooldown() > 0) {
      setTameData(phantom, data.withHoverCooldown(data.hoverCooldown() - 1));
    }
  }

  /** Successful tame: link phantom to player data and persist on the mob. */
  public static void tame(Phantom phantom, Player player) {
    // Overwrites any previous state: a new owner, no enemy (NIL_UUID), hover off and no cooldown.
    setTameData(
        phantom,
        new PhantomTameData(
            true,
            player.getUUID(),
            false,
            Util.NIL_UUID,
            false,
            0));
    // Register the pet with its owner on the server side.
    if (player instanceof ServerPlayer serverPlayer) {
      // The current game time is stored as the entry's last-seen time.
      long gameTime = serverPlayer.serverLevel().getGameTime();
      PhantomPlayerPets.registerPet(serverPlayer, phantom, gameTime);
    }
  }

  /**
   * Whether the player can interact with the phantom, or with the clicked entity when that differs
   * from the phantom, using {@link Player#canInteractWithEntity} with {@code 0.0D} extra range.
   */
  public static boolean isWithinFeedRange(Player player, Phantom phantom, Entity interactTarget) {
    if (player.canInteractWithEntity(Objects.requireNonNull(phantom), 0.0D)) {
      return true;
    }
    // A null target, or one that is the phantom itself, adds nothing to the first check.
    if (interactTarget != phantom && interactTarget != null) {
      if (player.canInteractWithEntity(interactTarget, 0.0D)) {
        return true;
      }
    }
    return false;
  }
}
