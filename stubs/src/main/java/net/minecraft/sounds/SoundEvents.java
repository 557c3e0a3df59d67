// Stand-in for Minecraft's SoundEvents: the vanilla sounds the
// mod and the game play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
  public static final SoundEvent GENERIC_EAT = vanilla("entity.generic.eat");
  public static final SoundEvent PHANTOM_AMBIENT = vanilla("entity.phantom.ambient");
  public static final SoundEvent PHANTOM_SWOOP = vanilla("entity.phantom.swoop");

  private SoundEvents() {}

  private static SoundEvent vanilla(String path) {
    return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(path));
  }
}
