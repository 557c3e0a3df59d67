/*
 * Handles a player right-clicking, within feed range, a phantom or a boat carrying one. Rotten
 * flesh on a feedable phantom heals a tamed phantom or rolls a taming chance on a wild one; the
 * client shows effects and the server makes the real change. Without that, an owner's click on
 * their tamed phantom toggles manual hover off when it is on. Both paths cancel with SUCCESS, so
 * vanilla interaction is skipped.
 */
package dev.welmelin.event;

import dev.welmelin.WelmeLinMod;
import dev.welmelin.phantom.PhantomFeedParticles;
import dev.welmelin.phantom.PhantomFeeding;
import dev.welmelin.phantom.PhantomTameRules;

import java.util.Objects;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = WelmeLinMod.MOD_ID)
public final class PhantomFeedHandler {

    private PhantomFeedHandler() {}

    /**
     * HIGH priority runs this before normal-priority listeners, so they see the cancellation.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Phantom phantom = resolveFeedTargetPhantom(event.getTarget());
        if (phantom == null) {
            return;
        }

        Player player = event.getEntity();
        // Range is checked against the clicked target, which may be the boat rather than the
        // phantom.
        if (!PhantomFeeding.isWithinFeedRange(player, phantom, event.getTarget())) {
            return;
        }

        ItemStack stack = event.getItemStack();

        // Feeding takes precedence: an owner holding rotten flesh feeds the phantom rather than
        // toggling hover.
        if (PhantomFeeding.isRottenFlesh(stack) && PhantomFeeding.canBeFed(phantom, player)) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            // Both sides cancel, but only the client spawns the local particles, and only the
            // server changes health, taming and the stack.
            if (event.getLevel().isClientSide()) {
                playFeedEffects(phantom);
                return;
            }
            applyFeed(player, phantom, stack, Objects.requireNonNull(event.getHand()));
            return;
        }

        // Reached only when not feeding; a non-owner's click falls through uncancelled, leaving
        // vanilla handling in place.
        if (PhantomFeeding.isTamed(phantom) && PhantomTameRules.isOwner(phantom, player)) {
            event.setCancellationResult(InteractionResult.SUCCESS);
            event.setCanceled(true);
            if (!event.getLevel().isClientSide()) {
                // Hover is toggled only while it is on, and AI is re-enabled if it had been
                // switched off, so the phantom can move again.
                if (PhantomFeeding.isManualHover(phantom)) {
                    PhantomFeeding.toggleManualHover(phantom);
                    if (phantom.isNoAi()) {
                        phantom.setNoAi(false);
                    }
                }
            }
        }
    }

    /**
     * A boat yields its first phantom passenger in passenger order; any other entity, or a boat
     * with no phantom aboard, gives null.
     */
    private static Phantom resolveFeedTargetPhantom(Entity target) {
        if (target instanceof Phantom phantom) {
            return phantom;
        }
        if (target instanceof Boat boat) {
            for (Entity passenger : boat.getPassengers()) {
                if (passenger instanceof Phantom phantomPassenger) {
                    return phantomPassenger;
                }
            }
        }
        return null;
    }

    private static void playFeedEffects(Phantom phantom) {
        if (PhantomFeeding.isTamed(phantom)) {
            PhantomFeedParticles.tamedHeal(phantom.level(), phantom);
        } else {
            PhantomFeedParticles.untamedFeed(phantom.level(), phantom);
        }
    }

    /**
     * Runs on the server only. It plays the eat sound, then either heals by HEAL_AMOUNT or shows
     * feed particles and rolls for a tame; a failed roll still uses up the flesh, while creative
     * players keep their stack.
     */
    private static void applyFeed(
        Player player,
        Phantom phantom,
        ItemStack stack,
        InteractionHand hand
    ) {
        Level level = phantom.level();
        phantom.playSound(Objects.requireNonNull(SoundEvents.GENERIC_EAT), 1.0F, 1.0F);

        if (PhantomFeeding.isTamed(phantom)) {
            phantom.heal(PhantomFeeding.HEAL_AMOUNT);
            PhantomFeedParticles.tamedHeal(level, phantom);
        } else {
            PhantomFeedParticles.untamedFeed(level, phantom);
            if (PhantomFeeding.rollTameSuccess(phantom)) {
                PhantomFeeding.tame(phantom, player);
                PhantomFeedParticles.tameSuccess(level, phantom);
            }
        }

        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        // Passing true also sends the swing animation to the player who swung.
        player.swing(Objects.requireNonNull(hand), true);
    }
}
