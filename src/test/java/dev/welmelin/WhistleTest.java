/*
 * Checks the phantom whistle on a pet that was sent to the nether. The whistle brings the pet into
 * the owner's dimension, one block above his eyes, and freezes it in manual hover, unless that
 * spot is blocked. A hovering pet drops its target and holds its height while facing the owner.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.entity.monster.Phantom;

import org.junit.jupiter.api.Test;

class WhistleTest {
    /** Steve's pet #2, sent to the nether. */
    private static Game petInTheNether(String block) throws Exception {
        return new Game("seed 9", "spawn phantom 0 66 2", "hold rotten_flesh", "use 2", "tp 2 0 64 30 nether", block, "hold phantom_whistle");
    }

    @Test
    void theWhistleBringsAPetFromAnotherDimensionAboveItsOwnerIntoManualHover() throws Exception {
        // This block is placed in the nether, so the spot above Steve in the overworld stays free.
        Game game = petInTheNether("block 0 66 0 nether");
        String out = game.run("use");
        Phantom pet = game.phantom(2);
        assertEquals("overworld", pet.level().dimension);
        assertEquals(65.62D + 1.0D, pet.getY(), 1e-6);
        assertTrue(pet.isNoAi() && game.tame(2).manualHover());
        // The whistle sound plays at Steve's feet on the players source.
        Matcher sound = Pattern.compile("sound welmelin:item.whistle.blow at 0.00 64.00 0.00 volume 1.00 pitch (\\S+) players\n").matcher(out);
        assertTrue(sound.find(), out);
        float pitch = Float.parseFloat(sound.group(1));
        assertTrue(pitch >= 0.98F && pitch <= 1.06F, out);
        assertTrue(out.contains("Steve swings main_hand") && !out.contains("WARN"), out);
    }

    @Test
    void aPetWhoseSpotAboveTheOwnerIsBlockedStaysWhereItIs() throws Exception {
        // Here the block sits in the overworld at the hover spot itself, so the pet stays in the
        // nether.
        Game game = petInTheNether("block 0 66 0");
        game.run("use");
        assertEquals("nether", game.phantom(2).level().dimension);
        assertFalse(game.tame(2).manualHover());
    }

    @Test
    void aPetInManualHoverStaysFrozenAtItsHeightFacingItsOwner() throws Exception {
        Game game = petInTheNether("spawn zombie 5 64 0");
        // The zombie is #3; the pet is moved to 3 70 0 and takes the zombie Steve hit as its
        // target.
        game.run("use", "tp 2 3 70 0", "hit 3");
        assertEquals(game.entity(3), game.phantom(2).getTarget());
        // After five ticks the hover has cleared the target and kept y near 70. It has turned the
        // pet to yaw 90, which faces toward negative x, at the owner at the origin from x 3.
        game.run("tick 5");
        Phantom pet = game.phantom(2);
        assertTrue(pet.isNoAi());
        assertNull(pet.getTarget());
        assertEquals(70.0D, pet.getY(), 0.05D);
        assertEquals(90.0F, pet.getYRot(), 1e-3F);
    }
}
