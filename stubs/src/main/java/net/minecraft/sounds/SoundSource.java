// Stand-in for Minecraft's SoundSource (the game can't be fetched here).
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE, NEUTRAL, PLAYERS
}
