// Stand-in for Minecraft's Holder (the game can't be fetched here).
package net.minecraft.core;

public interface Holder<T> {
    T value();

    static <T> Holder<T> direct(T value) {
        return () -> value;
    }
}
