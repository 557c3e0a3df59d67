// Stand-in for Minecraft's Items: the vanilla items the mod and
// the game's creative tabs name.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

public final class Items {
  public static final Item ROTTEN_FLESH = register("rotten_flesh");
  public static final Item COMPASS = register("compass");
  public static final Item CLOCK = register("clock");
  public static final Item BOW = register("bow");

  private Items() {}

  private static Item register(String path) {
    return Registries.ITEM.register(ResourceLocation.withDefaultNamespace(path), new Item(new Item.Properties()));
  }
}
