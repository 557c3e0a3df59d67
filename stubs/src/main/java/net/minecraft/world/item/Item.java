// Stand-in for Minecraft's Item: known by its registry id.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public class Item {
  public Item(Properties properties) {
  }

  public String getDescriptionId() {
    ResourceLocation id = Registries.ITEM.getKey(this);
    // Keeps slashes in the path, which the game turns into dots.
    return "item." + id.namespace() + "." + id.path();
  }

  @Override
  public String toString() {
    return String.valueOf(Registries.ITEM.getKey(this));
  }

  public static class Properties {
  }
}
