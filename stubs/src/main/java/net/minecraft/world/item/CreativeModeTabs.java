// Stand-in for Minecraft's CreativeModeTabs: a few tabs and the
// vanilla items each lists before mods add theirs.
package net.minecraft.world.item;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
  public static final ResourceLocation TOOLS_AND_UTILITIES = ResourceLocation.withDefaultNamespace("tools_and_utilities");
  public static final ResourceLocation COMBAT = ResourceLocation.withDefaultNamespace("combat");
  public static final ResourceLocation FOOD_AND_DRINKS = ResourceLocation.withDefaultNamespace("food_and_drinks");
  /**
   * Only three tabs here, where Minecraft has many, and each lists just a few vanilla items.
   */
  public static final List<ResourceLocation> TABS = List.of(TOOLS_AND_UTILITIES, COMBAT, FOOD_AND_DRINKS);

  private CreativeModeTabs() {}

  public static Map<ResourceLocation, List<Item>> vanillaContents() {
    return Map.of(TOOLS_AND_UTILITIES, List.of(Items.COMPASS, Items.CLOCK), COMBAT, List.of(Items.BOW),
      FOOD_AND_DRINKS, List.of(Items.ROTTEN_FLESH));
  }
}
