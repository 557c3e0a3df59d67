// Stand-in for NeoForge's RegisterEvent: fired on each mod bus once per registry.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
  private final Registry<?> registry;

  public RegisterEvent(Registry<?> registry) {
    this.registry = registry;
  }

  public Registry<?> getRegistry() {
    return registry;
  }
}
