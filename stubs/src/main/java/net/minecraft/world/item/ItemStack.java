// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft.world.item;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null, 0);

  private final Item item;
  private int count;

  public ItemStack(Item item, int count) {
    this.item = item;
    this.count = count;
  }

  public boolean isEmpty() {
    return item == null || count <= 0;
  }

  public boolean is(Item other) {
    return !isEmpty() && item == other;
  }

  public void shrink(int amount) {
    count -= amount;
  }

  public ItemStack copy() {
    return isEmpty() ? EMPTY : new ItemStack(item, count);
  }

  @Override
  public String toString() {
    return isEmpty() ? "nothing" : count + " " + item;
  }
}
