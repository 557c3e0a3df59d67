/*
 * Runs tamed-phantom behaviour on the server. Each tick it freezes phantoms in manual hover,
 * chases a stored enemy, drops stray player targets, and either hovers near the owner or follows
 * them. Other handlers clear sunlight fire on tamed phantoms, cancel phantom damage to the
 * phantom's owner, and end attack state when the enemy dies. All per-phantom state lives in the
 * PhantomTameData attachment, read and written through PhantomFeeding, and the owner is resolved
 * through PhantomTameRules. The tick handler checks its cases in a fixed order, and the first case
 * that applies returns early.
 */
package dev.welmelin.event;

import dev.welmelin.WelmeLinMod;
import dev.welmelin.phantom.PhantomFeeding;
import dev.welmelin.phantom.PhantomPetEntry;
import dev.welmelin.phantom.PhantomPlayerPets;
import dev.welmelin.phantom.PhantomTameMovement;
import dev.welmelin.phantom.PhantomTameRules;

import java.util.Random;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Tame phantom ↔ player enemy behavior linkage.
 */
@EventBusSubscriber(modid = WelmeLinMod.MOD_ID)
public final class PhantomTameTargetHandler {

  private PhantomTameTargetHandler() {}

  /**
   * Shared source for the hover radius, which is drawn again on every tick that reaches the owner
   * check.
   */
  private static final Random random = new Random();

  @SubscribeEvent
  public static void onEntityTick(EntityTickEvent.Post event) {
    if (!(event.getEntity() instanceof Phantom phantom)) {
      return;
    }
    // Manual hover mode: freeze AI and hold the phantom near its owner
    if (PhantomFeeding.isManualHover(phantom)) {
      if (event.getEntity().level().isClientSide()) {
        return;
      }
      // This is reapplied every tick while the manual-hover flag is set, and the return below
      // skips the cooldown and every later step. Nothing in this handler clears the flag, so the
      // phantom stays frozen until the flag is reset.
      phantom.setNoAi(true);
      phantom.setTarget(null);
      if (phantom.level() instanceof ServerLevel level) {
        ServerPlayer owner = PhantomTameRules.getOwnerPlayer(phantom, level);
        if (owner != null) {
          PhantomTameMovement.hoverNearOwner(phantom, owner, true);
        }
      }
      return;
    }
    // Server-side only below
    if (event.getEntity().level().isClientSide()) {
      return;
    }

    // The cooldown is decremented before the throttle, so it counts down on every server tick and
    // not only on checked ticks.
    PhantomFeeding.tickHoverCooldown(phantom);

    // HOVER mode check + throttle
    boolean isInHoverWindow = (phantom.tickCount % PhantomTameRules.HOVER_WINDOW_PERIOD_TICKS)
        < PhantomTameRules.HOVER_WINDOW_DURATION_TICKS;
    // The hover window is the first HOVER_WINDOW_DURATION_TICKS of each HOVER_WINDOW_PERIOD_TICKS
    // cycle of tickCount. Outside the window, only one tick in every TARGET_CHECK_INTERVAL_TICKS
    // goes on, and the rest just release any NoAi freeze, for tamed and untamed phantoms alike.
    if (phantom.tickCount % PhantomTameRules.TARGET_CHECK_INTERVAL_TICKS != 0 && !isInHoverWindow) {
      if (phantom.isNoAi()) {
        phantom.setNoAi(false);
      }
      return;
    }

    // Untamed phantoms get past the throttle but stop here, keeping vanilla targeting.
    if (!PhantomFeeding.isTamed(phantom)) {
      return;
    }
    if (!(phantom.level() instanceof ServerLevel level)) {
      return;
    }

    // 1) Pet attacking a player enemy
    if (PhantomFeeding.isAttackEnemy(phantom)) {
      UUID enemyUuid = PhantomFeeding.getEnemyUuid(phantom);
      // A null enemy UUID means the attack state has nothing to chase, so it is ended.
      if (enemyUuid == null) {
        PhantomFeeding.endAttackEnemy(phantom);
        phantom.setTarget(null);
      } else {
        // The lookup covers this level only, so an enemy that is unloaded or in another dimension
        // counts as gone and ends the attack.
        LivingEntity enemy =
            level.getEntity(enemyUuid) instanceof LivingEntity e ? e : null;
        if (enemy == null) {
          PhantomFeeding.endAttackEnemy(phantom);
          phantom.setTarget(null);
        } else if (enemy instanceof Phantom enemyPhantom
            && PhantomFeeding.isTamed(enemyPhantom)
            && PhantomFeeding.getOwnerUuid(enemyPhantom) != null
            && PhantomFeeding.getOwnerUuid(phantom) != null
            && PhantomFeeding.getOwnerUuid(enemyPhantom)
                .equals(PhantomFeeding.getOwnerUuid(phantom))) {
          PhantomFeeding.endAttackEnemy(phantom);
          phantom.setTarget(null);
        } else {
          // The AI must be on for the vanilla attack goals to act on the target. The return skips
          // owner following for as long as the enemy can be found.
          if (phantom.isNoAi()) {
            phantom.setNoAi(false);
          }
          phantom.setTarget(enemy);
          // Keep attack state until the enemy entity is dead (or pet unloaded).
          return;
        }
      }
    }

    // 2) If targeting a player who is neither the owner nor the enemy, clear it
    if (!PhantomFeeding.isAttackEnemy(phantom) && phantom.getTarget() instanceof Player target) {
      UUID currentEnemyUuid = PhantomFeeding.getEnemyUuid(phantom);
      boolean isCurrentEnemy =
          currentEnemyUuid != null && target.getUUID().equals(currentEnemyUuid);
      if (!isCurrentEnemy && !PhantomTameRules.isOwner(phantom, target)) {
        phantom.setTarget(null);
      }
    }

    ServerPlayer owner = PhantomTameRules.getOwnerPlayer(phantom, level);
    if (owner == null) {
      return;
    }

    double distSq = phantom.distanceToSqr(owner);

    // Randomized squared radius for hovering above the owner
    double nearOwnerDistanceSq = PhantomTameRules.NEAR_OWNER_DISTANCE_SQ_MIN
        + random.nextDouble()
            * (PhantomTameRules.NEAR_OWNER_DISTANCE_SQ_MAX - PhantomTameRules.NEAR_OWNER_DISTANCE_SQ_MIN);
    boolean nearOwner = distSq <= nearOwnerDistanceSq;
    // The freeze is lifted outside the hover window or while the cooldown is positive, so a frozen
    // phantom only stays frozen inside a window with no cooldown.
    if ((!isInHoverWindow || PhantomFeeding.getHoverCooldown(phantom) > 0) && phantom.isNoAi()) {
      phantom.setNoAi(false);
    }
    if (phantom.isNoAi()) {
      PhantomTameMovement.hoverNearOwner(phantom, owner, false);
    }
    // Near the owner, the phantom freezes and hovers in a cooldown-free window, and otherwise is
    // steered above the owner with its AI on. In both cases its target is cleared.
    if (nearOwner) {
      if (isInHoverWindow && PhantomFeeding.getHoverCooldown(phantom) <= 0) {
        phantom.setNoAi(true);
        PhantomTameMovement.hoverNearOwner(phantom, owner, false);
      } else {
        PhantomTameMovement.steerHoverAboveOwner(phantom, owner);
      }
      phantom.setTarget(null);
      return;
    }

    // 3) If the owner is far, resume AI; if very far, chase the owner.
    if (distSq > PhantomTameRules.MEDIUM_OWNER_DISTANCE_SQ_MIN && phantom.isNoAi()) {
      phantom.setNoAi(false);
    }
    if (distSq > PhantomTameRules.FAR_OWNER_DISTANCE_SQ) {
      phantom.setTarget(owner);
    }
  }

  @SubscribeEvent
  public static void onEnemyDeath(LivingDeathEvent event) {
    if (event.getEntity().level().isClientSide()) {
      return;
    }
    if (!(event.getEntity().level() instanceof ServerLevel level)) {
      return;
    }
    MinecraftServer server = level.getServer();
    if (!PhantomPlayerPets.anyOnlinePetAttackingEnemy(server)) {
      return;
    }
    UUID deadUuid = event.getEntity().getUUID();
    for (ServerPlayer player : server.getPlayerList().getPlayers()) {
      for (PhantomPetEntry entry : PhantomPlayerPets.entries(player)) {
        Phantom phantom = PhantomPlayerPets.findLoadedPhantom(server, entry.phantomUuid());
        if (phantom == null || !PhantomFeeding.isTamed(phantom)) {
          continue;
        }
        if (PhantomFeeding.isAttackEnemy(phantom)
            && PhantomFeeding.getEnemyUuid(phantom).equals(deadUuid)) {
          PhantomFeeding.endAttackEnemy(phantom);
        }
      }
    }
  }

  @SubscribeEvent
  public static void onWelmeLinFireTick(EntityTickEvent.Post event) {
    if (!(event.getEntity() instanceof Phantom phantom)) {
      return;
    }
    if (phantom.level().isClientSide()) {
      return;
    }
    // Only tamed phantoms get fire immunity.
    if (!PhantomFeeding.isTamed(phantom)) {
      return;
    }
    if (phantom.getRemainingFireTicks() <= 0) {
      return;
    }
    // Clear fire in daylight when exposed to the sky.
    if (phantom.level().isDay()
        && phantom.level().canSeeSky(phantom.blockPosition())
        && !phantom.isInWaterRainOrBubble()) {
      phantom.clearFire();
    }
  }

  @SubscribeEvent
  public static void onIncomingDamage(LivingIncomingDamageEvent event) {
    // Only attacks whose source entity is a phantom are considered. The damage is cancelled when
    // PhantomTameRules.isOwner reports the hit player as that phantom's owner, which also covers
    // the owner-targeting at 155.
    if (!(event.getSource().getEntity() instanceof Phantom phantom)) {
      return;
    }
    if (event.getEntity().level().isClientSide()) {
      return;
    }
    if (!(event.getEntity() instanceof Player player)) {
      return;
    }
    if (PhantomTameRules.isOwner(phantom, player)) {
      event.setCanceled(true); // cancel damage
    }
  }
}
