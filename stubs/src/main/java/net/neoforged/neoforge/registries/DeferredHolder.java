// Stand-in for NeoForge's DeferredHolder: bound when its register's
// RegisterEvent fires; reading it before that throws, as the real one does.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
  final ResourceLocation id;
  private T value;

  protected DeferredHolder(ResourceLocation id) {
    this.id = id;
  }

  @SuppressWarnings("unchecked")
  void bind(R registered) {
    value = (T) registered;
  }

  @Override
  public T get() {
    if (value == null) {
      throw new NullPointerException("Trying to access unbound value: " + id);
    }
    return value;
  }
}
