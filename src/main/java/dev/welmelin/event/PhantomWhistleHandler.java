/*
 * Handles right-clicks with the phantom whistle on the server. Each loaded tamed phantom the
 * player owns is made persistent, teleported just above the player and frozen in manual hover. A
 * whistle sound plays and the click is cancelled with success so no other item use follows.
 */
package dev.welmelin.event;

import dev.welmelin.ModItems;
import dev.welmelin.ModSounds;
import dev.welmelin.WelmeLinMod;
import dev.welmelin.phantom.PhantomFeeding;
import dev.welmelin.phantom.PhantomOwnerTeleport;
import dev.welmelin.phantom.PhantomPetEntry;
import dev.welmelin.phantom.PhantomPlayerPets;

import java.util.Objects;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Phantom whistle: right-click to teleport all loaded owned phantoms to the player and hover in-place.
 */
@EventBusSubscriber(modid = WelmeLinMod.MOD_ID)
public final class PhantomWhistleHandler {

  private PhantomWhistleHandler() {}

  @SubscribeEvent
  public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
    if (event.getLevel().isClientSide()) {
      return;
    }
    // Only the server acts on the click, so the teleport and the state changes happen once.
    handleWhistleUse(event.getItemStack(), event.getEntity(), event.getHand(), event);
  }

  private static void handleWhistleUse(
      ItemStack stack,
      Player player,
      InteractionHand hand,
      PlayerInteractEvent.RightClickItem event) {
    // Any other item falls through untouched, and the event is not cancelled.
    if (!stack.is(ModItems.PHANTOM_WHISTLE.get())) {
      return;
    }
    if (!(player instanceof ServerPlayer serverPlayer)) {
      return;
    }

    applyWhistleToOwnedPhantoms(serverPlayer);
    playWhistleSound(serverPlayer);
    serverPlayer.swing(Objects.requireNonNull(hand));
    // Cancelling with SUCCESS consumes the use and still reports it as handled.
    event.setCancellationResult(InteractionResult.SUCCESS);
    event.setCanceled(true);
  }

  private static void playWhistleSound(ServerPlayer player) {
    // The pitch varies between 0.98 and 1.06 so repeated whistles sound slightly different.
    float pitch = 0.98F + player.getRandom().nextFloat() * 0.08F;
    SoundEvent sound = Objects.requireNonNull(ModSounds.WHISTLE_BLOW.get());
    ServerLevel level = player.serverLevel();
    level.playSound(null, player.getX(), player.getY(), player.getZ(), sound, SoundSource.PLAYERS, 1.0F, pitch);
  }

  private static void applyWhistleToOwnedPhantoms(ServerPlayer owner) {
    MinecraftServer server = owner.getServer();
    if (server == null) {
      return;
    }
    for (PhantomPetEntry entry : PhantomPlayerPets.entries(owner)) {
      Phantom phantom = PhantomPlayerPets.findLoadedPhantom(server, entry.phantomUuid());
      // Skips pets that are unloaded, dead, untamed or owned by someone else.
      if (phantom == null || !PhantomFeeding.isTamed(phantom)
          || !PhantomFeeding.getOwnerUuid(phantom).equals(owner.getUUID())) {
        continue;
      }
      // Marked persistent before the move so the pet is not despawned after arriving.
      PhantomPlayerPets.markPersistent(phantom);
      if (PhantomOwnerTeleport.teleportToOwner(phantom, owner)) {
        // The phantom is looked up again because a cross-dimension teleport can leave a new entity
        // instance. The freeze and the hover flag go on whatever is loaded now.
        phantom = PhantomPlayerPets.findLoadedPhantom(server, entry.phantomUuid());
        phantom.setNoAi(true);
        PhantomFeeding.setManualHover(phantom, true);
      }
    }
  }
}
