// Stand-in for Minecraft's UUIDUtil: a UUID saved as its string,
// and sent as two longs.
package net.minecraft.core;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
  public static final Codec<UUID> CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);
  public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = StreamCodec.of(
      (buf, uuid) -> buf.writeLong(uuid.getMostSignificantBits()).writeLong(uuid.getLeastSignificantBits()),
      buf -> new UUID(buf.readLong(), buf.readLong()));

  private UUIDUtil() {}
}
