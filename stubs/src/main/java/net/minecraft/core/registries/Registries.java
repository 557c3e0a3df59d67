// Stand-in for Minecraft's Registries: here each key is the
// registry itself.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public final class Registries {
  public static final Registry<Item> ITEM = new Registry<>(ResourceLocation.withDefaultNamespace("item"));
  public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(ResourceLocation.withDefaultNamespace("sound_event"));

  private Registries() {}
}
