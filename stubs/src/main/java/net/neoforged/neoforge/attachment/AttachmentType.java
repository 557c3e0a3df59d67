// Stand-in for NeoForge's AttachmentType: the default, the codec it is saved
// with, the stream codec it is synced with, and whether it is kept on death.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
  public final Supplier<T> defaultValue;
  public final Codec<T> codec;
  public final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;
  public final boolean copyOnDeath;

  private AttachmentType(Builder<T> builder) {
    defaultValue = builder.defaultValue;
    codec = builder.codec;
    streamCodec = builder.streamCodec;
    copyOnDeath = builder.copyOnDeath;
  }

  public static <T> Builder<T> builder(Supplier<T> defaultValue) {
    return new Builder<>(defaultValue);
  }

  public static final class Builder<T> {
    private final Supplier<T> defaultValue;
    private Codec<T> codec;
    private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;
    private boolean copyOnDeath;

    private Builder(Supplier<T> defaultValue) {
      this.defaultValue = defaultValue;
    }

    public Builder<T> serialize(Codec<T> codec) {
      this.codec = codec;
      return this;
    }

    public Builder<T> sync(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
      this.streamCodec = streamCodec;
      return this;
    }

    /**
     * Sets the flag even when no codec was given; NeoForge's builder throws IllegalStateException
     * here unless a serializer has been set first.
     */
    public Builder<T> copyOnDeath() {
      copyOnDeath = true;
      return this;
    }

    public AttachmentType<T> build() {
      return new AttachmentType<>(this);
    }
  }
}
