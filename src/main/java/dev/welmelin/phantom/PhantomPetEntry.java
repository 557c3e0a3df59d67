/*
 * An owner's record of one tamed phantom: its UUID and the game time it was last registered.
 */
package dev.welmelin.phantom;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;

public record PhantomPetEntry(UUID phantomUuid, long lastSeenGameTime) {

  /**
   * Saved under the keys "phantom" and "last_seen" inside the owner's PLAYER_PHANTOM_PETS list.
   */
  public static final Codec<PhantomPetEntry> CODEC =
      RecordCodecBuilder.create(
          instance ->
              instance
                  .group(
                      UUIDUtil.CODEC.fieldOf("phantom").forGetter(PhantomPetEntry::phantomUuid),
                      Codec.LONG.fieldOf("last_seen").forGetter(PhantomPetEntry::lastSeenGameTime))
                  .apply(instance, PhantomPetEntry::new));
}
