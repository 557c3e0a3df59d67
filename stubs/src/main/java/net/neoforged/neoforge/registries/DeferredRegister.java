// Stand-in for NeoForge's DeferredRegister: collects entries, and registers them
// when the RegisterEvent for its registry reaches it on the mod bus it was given.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
  private final Registry<T> registry;
  private final String namespace;
  private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(Registry<T> registry, String namespace) {
    this.registry = registry;
    this.namespace = namespace;
  }

  public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
    return new DeferredRegister<>(registry, namespace);
  }

  public static Items createItems(String namespace) {
    return new Items(namespace);
  }

  /**
   * This accepts a repeated name and a call after RegisterEvent has fired; NeoForge throws for
   * both.
   */
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    DeferredHolder<T, I> holder = createHolder(ResourceLocation.fromNamespaceAndPath(namespace, name));
    entries.put(holder, supplier);
    return holder;
  }

  protected <I extends T> DeferredHolder<T, I> createHolder(ResourceLocation id) {
    return new DeferredHolder<>(id);
  }

  /**
   * Each call adds another listener; NeoForge throws when one register is given a second bus.
   */
  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, event -> {
      if (event.getRegistry() == registry) {
        entries.forEach((holder, supplier) -> holder.bind(registry.register(holder.id, supplier.get())));
      }
    });
  }

  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) {
      super(Registries.ITEM, namespace);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected <I extends Item> DeferredHolder<Item, I> createHolder(ResourceLocation id) {
      return (DeferredHolder<Item, I>) new DeferredItem<>(id);
    }

    public DeferredItem<Item> registerSimpleItem(String name) {
      return (DeferredItem<Item>) register(name, () -> new Item(new Item.Properties()));
    }
  }
}
