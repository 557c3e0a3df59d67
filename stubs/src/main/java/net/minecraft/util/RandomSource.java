// Stand-in for Minecraft's RandomSource: java.util.Random's
// generator, seeded by the world where the game needs a repeatable run.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
  int nextInt(int bound);

  long nextLong();

  float nextFloat();

  double nextDouble();

  static RandomSource create() {
    return create(new Random().nextLong());
  }

  static RandomSource create(long seed) {
    class Seeded extends Random implements RandomSource {
      Seeded() {
        super(seed);
      }
    }
    return new Seeded();
  }
}
