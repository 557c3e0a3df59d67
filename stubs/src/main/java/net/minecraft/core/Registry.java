// Stand-in for Minecraft's Registry: ids to values, in the order
// they were registered.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
  public final ResourceLocation key;
  private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

  public Registry(ResourceLocation key) {
    this.key = key;
  }

  public <V extends T> V register(ResourceLocation id, V value) {
    // A repeated id silently replaces the old value here, while Minecraft's registry rejects a
    // duplicate id.
    entries.put(id, value);
    return value;
  }

  public T get(ResourceLocation id) {
    return entries.get(id);
  }

  public ResourceLocation getKey(T value) {
    return entries.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
  }

  public Iterable<ResourceLocation> keySet() {
    return entries.keySet();
  }
}
