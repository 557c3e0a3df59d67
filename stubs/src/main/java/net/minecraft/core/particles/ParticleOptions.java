// Stand-in for Minecraft's ParticleOptions (the game can't be fetched here).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
