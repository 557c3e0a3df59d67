// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: fired on the mod
// bus for each creative tab being filled; accepted items go at the end.
package net.neoforged.neoforge.event;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
  private final ResourceLocation tabKey;
  private final List<Item> entries;

  public BuildCreativeModeTabContentsEvent(ResourceLocation tabKey, List<Item> entries) {
    this.tabKey = tabKey;
    this.entries = entries;
  }

  public ResourceLocation getTabKey() {
    return tabKey;
  }

  public void accept(Supplier<? extends Item> item) {
    entries.add(item.get());
  }
}
