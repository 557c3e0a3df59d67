/*
 * Keeps each player's list of tamed phantom UUIDs in the PLAYER_PHANTOM_PETS attachment and finds
 * those phantoms among loaded entities. The list is stored as a replaced value: every add or
 * remove builds a new PlayerPhantomPets and sets it back on the player.
 */
package dev.welmelin.phantom;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Phantom;

/**
 * Per-player phantom pet registry.
 */
public final class PhantomPlayerPets {

  private PhantomPlayerPets() {}

  public static PlayerPhantomPets get(ServerPlayer player) {
    return player.getData(ModAttachments.PLAYER_PHANTOM_PETS);
  }

  public static void set(ServerPlayer player, PlayerPhantomPets data) {
    player.setData(ModAttachments.PLAYER_PHANTOM_PETS, data);
  }

  /** Registers a tamed phantom with its owner and marks it persistent. */
  public static void registerPet(ServerPlayer owner, Phantom phantom, long gameTime) {
    // The phantom is made persistent before it is added, so a registered pet is not despawned.
    markPersistent(phantom);
    PlayerPhantomPets current = get(owner);
    set(owner, current.withAdded(phantom.getUUID(), gameTime));
  }

  /**
   * Keeps a phantom persistent so vanilla does not despawn it.
   */
  public static void markPersistent(Phantom phantom) {
    phantom.setPersistenceRequired();
  }

  public static void removePet(ServerPlayer owner, UUID phantomUuid) {
    set(owner, get(owner).without(phantomUuid));
  }

  public static List<PhantomPetEntry> entries(ServerPlayer owner) {
    // Returns a copy, so callers can loop while the stored list is replaced.
    return new ArrayList<>(get(owner).pets());
  }

  /** Finds a living phantom by UUID in any loaded server level, or null. */
  public static Phantom findLoadedPhantom(MinecraftServer server, UUID phantomUuid) {
    // Every loaded level is searched and the first live phantom with that UUID is returned. A
    // dead, unloaded or non-phantom match gives null.
    for (ServerLevel level : server.getAllLevels()) {
      Entity entity = level.getEntity(phantomUuid);
      if (entity instanceof Phantom phantom && phantom.isAlive()) {
        return phantom;
      }
    }
    return null;
  }

  /**
   * Serves as the early exit for onEnemyDeath. It walks each online player's pets through
   * findLoadedPhantom and stops at the first loaded pet in attack state.
   */
  public static boolean anyOnlinePetAttackingEnemy(MinecraftServer server) {
    for (ServerPlayer player : server.getPlayerList().getPlayers()) {
      for (PhantomPetEntry entry : entries(player)) {
        Phantom phantom = findLoadedPhantom(server, entry.phantomUuid());
        if (phantom != null && PhantomFeeding.isAttackEnemy(phantom)) {
          return true;
        }
      }
    }
    return false;
  }
}
