/*
 * Registers the two data attachments: per-phantom tame state and the per-player pet list. Both are
 * created lazily from their default values and saved through their codecs.
 */
package dev.welmelin.phantom;

import dev.welmelin.WelmeLinMod;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {

  public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
      DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, WelmeLinMod.MOD_ID);

  /**
   * Phantoms without data read as UNTAMED. The state is saved to disk and also synced to clients
   * through the stream codec.
   */
  public static final Supplier<AttachmentType<PhantomTameData>> PHANTOM_TAME =
      ATTACHMENT_TYPES.register(
          "phantom_tame",
          () ->
              AttachmentType.builder(() -> PhantomTameData.UNTAMED)
                  .serialize(PhantomTameData.CODEC)
                  .sync(PhantomTameData.STREAM_CODEC)
                  .build());

  /**
   * Per-player registry of tamed phantoms; saved with the player and kept on death.
   */
  public static final Supplier<AttachmentType<PlayerPhantomPets>> PLAYER_PHANTOM_PETS =
      ATTACHMENT_TYPES.register(
          "player_phantom_pets",
          () ->
              AttachmentType.builder(() -> PlayerPhantomPets.EMPTY)
                  .serialize(PlayerPhantomPets.CODEC)
                  .copyOnDeath()
                  .build());

  private ModAttachments() {}
}
