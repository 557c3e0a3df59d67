// Stand-in for Minecraft's RegistryFriendlyByteBuf: a growing
// heap buffer of real bytes.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class RegistryFriendlyByteBuf extends UnpooledHeapByteBuf {
  public RegistryFriendlyByteBuf() {
    super(UnpooledByteBufAllocator.DEFAULT, 64, Integer.MAX_VALUE);
  }
}
