/*
 * Keeps each player's tamed phantoms up to date on the server. Every
 * PET_CHECK_INTERVAL_PLAYER_TICKS player ticks the stored pet list is rebuilt: loaded pets still
 * owned by the player get a fresh last-seen time and are pulled back when too far away, while
 * missing pets are kept until they go stale. Damage to an owner sends the other pets after the
 * attacker, and a tamed phantom's death removes it from its online owner's list.
 */
package dev.welmelin.event;

import dev.welmelin.WelmeLinMod;
import dev.welmelin.phantom.PhantomFeeding;
import dev.welmelin.phantom.PhantomOwnerTeleport;
import dev.welmelin.phantom.PhantomPetEntry;
import dev.welmelin.phantom.PhantomPlayerPets;
import dev.welmelin.phantom.PhantomTameMovement;
import dev.welmelin.phantom.PhantomTameRules;
import dev.welmelin.phantom.PlayerPhantomPets;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = WelmeLinMod.MOD_ID)
public final class PhantomPetFollowHandler {

    private PhantomPetFollowHandler() {}

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Client player ticks are skipped; the list is read and written only on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (player.level().isClientSide()) {
            return;
        }
        // If the interval were 20, a player at tickCount 40 is checked and one at 41 is not; each
        // player is timed by their own tick count.
        if (player.tickCount % PhantomTameRules.PET_CHECK_INTERVAL_PLAYER_TICKS != 0) {
            return;
        }

        ServerLevel level = player.serverLevel();
        long gameTime = level.getGameTime();
        PlayerPhantomPets pets = PhantomPlayerPets.get(player);
        if (pets.pets().isEmpty()) {
            return;
        }

        List<PhantomPetEntry> kept = new ArrayList<>();
        for (PhantomPetEntry entry : pets.pets()) {
            // Lookup by UUID searches only the player's current level, so a pet in another
            // dimension or an unloaded chunk counts as missing here.
            Entity entity = level.getEntity(entry.phantomUuid());
            if (!(entity instanceof Phantom phantom) || !phantom.isAlive()) {
                // A missing or dead pet keeps its old entry until more than PET_STALE_GAME_TICKS
                // have passed since it was last seen; for example, seen at 1000 with a limit of
                // 6000, it is dropped from game time 7001 on.
                if (gameTime - entry.lastSeenGameTime() <= PhantomTameRules.PET_STALE_GAME_TICKS) {
                    kept.add(entry);
                }
                continue;
            }

            // A loaded phantom that is no longer tamed by this player is dropped at once.
            if (!PhantomFeeding.isTamed(phantom)
                || !PhantomFeeding.getOwnerUuid(phantom).equals(player.getUUID())) {
                continue;
            }

            PhantomPlayerPets.markPersistent(phantom);
            // The entry is rebuilt with the current game time, which is what the stale check above
            // measures from.
            kept.add(new PhantomPetEntry(entry.phantomUuid(), gameTime));
            tickTeleportToOwner(phantom, player);
        }

        var updated = new PlayerPhantomPets(kept);
        // The stored list is written back only when the rebuilt list differs from it.
        if (!updated.pets().equals(pets.pets())) {
            PhantomPlayerPets.set(player, updated);
        }
    }

    @SuppressWarnings("unused")
    private static void tickFollowOwner(Phantom phantom, ServerPlayer owner) {
        if (PhantomFeeding.isAttackEnemy(phantom)) {
            return;
        }
        double distanceSq = phantom.distanceToSqr(owner);
        if (distanceSq <= PhantomTameRules.NEAR_OWNER_DISTANCE_SQ_MAX) {
            PhantomTameMovement.steerHoverAboveOwner(phantom, owner);
            phantom.setTarget(null);
            return;
        }
        if (distanceSq > PhantomTameRules.FAR_OWNER_DISTANCE_SQ) {
            phantom.setTarget(owner);
        }
    }

    /**
     * Pets in manual hover stay put. Others beyond TELEPORT_OWNER_DISTANCE_SQ, compared squared so
     * no square root is needed, have their attack ended and are then moved to the owner.
     */
    private static void tickTeleportToOwner(Phantom phantom, ServerPlayer owner) {
        if (PhantomFeeding.isManualHover(phantom)) {
            return;
        }
        if (phantom.distanceToSqr(owner) <= PhantomTameRules.TELEPORT_OWNER_DISTANCE_SQ) {
            return;
        }
        PhantomFeeding.endAttackEnemy(phantom);
        PhantomOwnerTeleport.teleportToOwner(phantom, owner);
    }

    /**
     * Owners are defended against other attackers.
     */
    @SubscribeEvent
    public static void onOwnerIncomingDamage(LivingIncomingDamageEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        if (!(event.getEntity() instanceof Player player)) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer owner)) {
            return;
        }

        // Only damage with a living causing entity counts, and self-inflicted damage is skipped;
        // sources without a causing entity are ignored.
        Entity causingEntity = event.getSource().getEntity();
        if (!(causingEntity instanceof LivingEntity attacker) || attacker == owner) {
            return;
        }

        // Iterates the stored entries, so only pets that are loaded in the owner's level and still
        // owned by them respond.
        for (PhantomPetEntry entry : PhantomPlayerPets.entries(owner)) {
            // A pet that hit its own owner is not set to target itself, while the owner's other
            // pets still go after it.
            if (entry.phantomUuid().equals(attacker.getUUID())) {
                continue;
            }

            Entity entity = owner.serverLevel().getEntity(entry.phantomUuid());
            if (!(entity instanceof Phantom phantom) || !phantom.isAlive()) {
                continue;
            }
            if (!PhantomFeeding.isTamed(phantom)
                || !PhantomFeeding.getOwnerUuid(phantom).equals(owner.getUUID())) {
                continue;
            }

            if (attacker instanceof Player playerAttacker
                && playerAttacker.getUUID().equals(owner.getUUID())) {
                continue;
            }

            // Both the mod's attack state and the vanilla target are set, so vanilla targeting
            // sees the attacker too.
            PhantomFeeding.beginAttackEnemy(phantom, attacker);
            phantom.setTarget(attacker);
        }
    }

    @SubscribeEvent
    public static void onPhantomDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Phantom phantom)) {
            return;
        }
        if (phantom.level().isClientSide()) {
            return;
        }
        if (!PhantomFeeding.isTamed(phantom)) {
            return;
        }

        // Looking the owner up in the server's player list finds them in any dimension; if the
        // owner is offline, the entry stays until onPlayerTick drops it as stale.
        UUID ownerUuid = PhantomFeeding.getOwnerUuid(phantom);
        ServerLevel phantomLevel = (ServerLevel) phantom.level();
        ServerPlayer owner = phantomLevel.getServer().getPlayerList().getPlayer(ownerUuid);
        if (owner != null) {
            PhantomPlayerPets.removePet(owner, phantom.getUUID());
        }
    }

}
