// Stand-in for NeoForge's DeferredItem.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> {
  DeferredItem(ResourceLocation id) {
    super(id);
  }
}
