// Stand-in for NeoForge's PlayerInteractEvent: a player's right click, posted on
// the client and then on the server; a cancelled event carries the result that replaces vanilla's.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends Event implements ICancellableEvent {
  private final Player player;
  private final InteractionHand hand;
  private InteractionResult cancellationResult = InteractionResult.PASS;

  protected PlayerInteractEvent(Player player, InteractionHand hand) {
    this.player = player;
    this.hand = hand;
  }

  public Player getEntity() {
    return player;
  }

  public InteractionHand getHand() {
    return hand;
  }

  public ItemStack getItemStack() {
    return player.getItemInHand(hand);
  }

  public Level getLevel() {
    return player.level();
  }

  public InteractionResult getCancellationResult() {
    return cancellationResult;
  }

  public void setCancellationResult(InteractionResult result) {
    cancellationResult = result;
  }

  public static class EntityInteract extends PlayerInteractEvent {
    private final Entity target;

    public EntityInteract(Player player, InteractionHand hand, Entity target) {
      super(player, hand);
      this.target = target;
    }

    public Entity getTarget() {
      return target;
    }
  }

  public static class RightClickItem extends PlayerInteractEvent {
    public RightClickItem(Player player, InteractionHand hand) {
      super(player, hand);
    }
  }
}
