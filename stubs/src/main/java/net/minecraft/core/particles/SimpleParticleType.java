// Stand-in for Minecraft's SimpleParticleType (the game can't be fetched here).
package net.minecraft.core.particles;

public record SimpleParticleType(String id) implements ParticleOptions {
    @Override
    public String toString() {
        return id;
    }
}
