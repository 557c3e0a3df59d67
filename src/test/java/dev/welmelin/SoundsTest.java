/*
 * Checks the mod's phantom sound changes, with pet #2, wild #3 close by and wild #4 twenty blocks
 * away. Ambient sounds near a pet print nothing. A pet's swoop plays the mod's pet swoop, which
 * stops after 40 ticks, while a far wild phantom keeps the vanilla sounds.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class SoundsTest {
    /** Pet #2 at 0 66 2; wild #3 two blocks off on two axes (inside the cube, outside a 2.5 sphere); wild #4 far off. */
    private static Game pets() throws Exception {
        return new Game("seed 9", "spawn phantom 0 66 2", "hold rotten_flesh", "use 2", "spawn phantom 2 66 4", "spawn phantom 20 66 0");
    }

    @Test
    void phantomAmbientSoundsNearATamedPhantomAreMuted() throws Exception {
        Game game = pets();
        // Wild #3 is about 2.83 blocks from the pet, the square root of 8, yet it is muted too.
        assertFalse(game.run("sound 2 ambient", "sound 3 ambient").contains("sound minecraft"));
        assertTrue(game.run("sound 4 ambient").contains("sound minecraft:entity.phantom.ambient at 20.00 66.00 0.00"));
    }

    @Test
    void aTamedPhantomsSwoopIsReplacedByThePetSwoopForFortyTicks() throws Exception {
        Game game = pets();
        String out = game.run("sound 2 swoop");
        assertTrue(Pattern.compile("\nsound welmelin:entity.phantom.pet_swoop at 0.00 66.00 2.00 volume 10.00 pitch (0.9[5-9]|1.0[0-5]) hostile\n$")
            .matcher(out).find(), out);
        assertFalse(out.contains("WARN") || out.contains("minecraft:entity.phantom.swoop"), out);
        assertFalse(game.run("tick 39").contains("stopped"));
        assertTrue(game.run("tick").contains("sound stopped welmelin:entity.phantom.pet_swoop"));
        assertTrue(game.run("sound 4 swoop").contains("sound minecraft:entity.phantom.swoop at 20.00"));
    }
}
