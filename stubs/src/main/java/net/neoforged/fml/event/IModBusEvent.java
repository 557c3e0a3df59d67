// Stand-in for NeoForge's IModBusEvent: marks the events that fire on a mod's
// own bus, never on the game bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
