// Stand-in for Minecraft's ByteBufCodecs.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

public interface ByteBufCodecs {
  StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);

  /** Seven bits a byte, low bits first; the high bit says that another byte follows. */
  StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, value) -> {
    int v = value;
    while ((v & ~0x7F) != 0) {
      buf.writeByte(v & 0x7F | 0x80);
      v >>>= 7;
    }
    buf.writeByte(v);
  }, buf -> {
    int v = 0;
    int shift = 0;
    byte b;
    do {
      b = buf.readByte();
      v |= (b & 0x7F) << shift;
      shift += 7;
    } while (b < 0);
    return v;
  });
}
