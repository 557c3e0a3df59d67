/*
 * Renders tamed pet #2 and wild #3 and checks the printed draws. A pet's eye colour runs from
 * 0xFFFFFF00 at full health to 0xFFFFFF7F at half health, with a pupils layer in the same colour.
 * The wild phantom gets plain white eyes and no pupils.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RenderTest {
    private static final String EYES = "minecraft:textures/entity/phantom_eyes.png eyes";
    private static final String PUPILS = "welmelin:textures/entity/phantom_pupils.png eyes";

    @Test
    void tamedEyesGoFromYellowToWhiteWithHealthWithPupilsOverThemAndWildOnesStayWhite() throws Exception {
        Game game = new Game("seed 9", "spawn phantom 0 66 2", "spawn phantom 5 66 0", "hold rotten_flesh", "use 2");
        assertTrue(game.run("render").contains("  draw " + EYES + " colour 0xFFFFFF00\n"));
        // Damage 10 leaves 10 of 20 health, and the low byte 0x7F is 127, about half of 255.
        game.run("damage 2 10");
        assertEquals("> render\n"
            + "render phantom #2 with TamedPhantomRenderer\n"
            + "  draw " + EYES + " colour 0xFFFFFF7F\n"
            + "  draw " + PUPILS + " colour 0xFFFFFF7F\n"
            + "render phantom #3 with TamedPhantomRenderer\n"
            + "  draw " + EYES + " colour 0xFFFFFFFF\n", game.run("render"));
    }
}
