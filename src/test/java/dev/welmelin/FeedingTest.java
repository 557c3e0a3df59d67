/*
 * Drives the test game through feeding rotten flesh to phantoms. Each test checks the printed
 * sound, particles, swing and use result, then the tame data, the owner's pet list and the held
 * stack. A wild phantom's feed prints purple dust and a pet's heal prints blue. Refused feeds end
 * in PASS with no particles at all.
 */
package dev.welmelin;

import static dev.welmelin.Game.count;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welmelin.phantom.ModAttachments;
import dev.welmelin.phantom.PhantomTameData;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Phantom;

import org.junit.jupiter.api.Test;

class FeedingTest {
    /**
     * The eating sound plays at the phantom's spot 0 66 2, not at the player.
     */
    private static final String EAT = "sound minecraft:entity.generic.eat at 0.00 66.00 2.00 volume 1.00 pitch 1.00";
    private static final String PURPLE = "minecraft:dust(0.30 0.06 0.44, 1.0)";
    private static final String BLUE = "minecraft:dust(0.10 0.28 0.52, 1.0)";

    /** With seed 9, the first feed of each phantom wins the 1-in-10 roll. */
    private static Game tamedPet(String... more) throws Exception {
        Game game = new Game("seed 9", "spawn phantom 0 66 2", "hold rotten_flesh 5", "use 2");
        game.run(more);
        return game;
    }

    /**
     * Stack text is the count and then the item id, as in 4 minecraft:rotten_flesh.
     */
    private static String held(Game game) {
        return game.main.player.getItemInHand(InteractionHand.MAIN_HAND).toString();
    }

    @Test
    void feedingAWildPhantomCanTameIt() throws Exception {
        Game game = new Game("seed 9", "spawn phantom 0 66 2", "hold rotten_flesh 5");
        String out = game.run("use 2");
        assertTrue(out.contains(EAT) && out.contains("Steve swings main_hand\nuse: SUCCESS"), out);
        assertEquals(14, count(out, PURPLE), "7 on the client, 7 sent by the server");
        assertEquals(2, count(out, "particle minecraft:heart"));
        Phantom pet = game.phantom(2);
        // Only the tamed flag and the owner are set; every other field stays at false, the nil
        // UUID or 0.
        assertEquals(new PhantomTameData(true, game.main.player.getUUID(), false, net.minecraft.Util.NIL_UUID, false, 0), game.tame(2));
        assertEquals(pet.getUUID(), game.main.player.getData(ModAttachments.PLAYER_PHANTOM_PETS).pets().get(0).phantomUuid());
        // A tamed pet has to be kept from despawning.
        assertTrue(pet.isPersistenceRequired());
        // Taming in survival uses up one of the five flesh.
        assertEquals("4 minecraft:rotten_flesh", held(game));
    }

    @Test
    void aBoatCarriesItsPhantomToTheFeedWhileCreativeKeepsTheFleshAndAFarPhantomIsNotFed() throws Exception {
        Game game = new Game("spawn boat 0 64 2", "spawn phantom 0 65 2", "ride 3 2", "spawn phantom 0 64 9",
            "gamemode creative", "hold rotten_flesh 5");
        // Using the boat, entity #2, feeds phantom #3 riding it, so the passenger is the one fed.
        String out = game.run("use 2");
        assertEquals(14, count(out, PURPLE), out);
        // Creative mode leaves all five flesh in hand.
        assertEquals("5 minecraft:rotten_flesh", held(game));
        // Phantom #4 at 0 64 9 is nine blocks from the player at the origin, so it is too far to
        // feed.
        out = game.run("use 4");
        assertTrue(out.endsWith("use: PASS\n") && !out.contains("particle"), out);
    }

    @Test
    void theOwnerHealsAHurtPet() throws Exception {
        // Damage 10 leaves the pet at 10 of 20 health; one feed brings it to 14, a heal of 4 per
        // flesh.
        Game game = tamedPet("damage 2 10");
        String out = game.run("use 2");
        assertEquals(14.0F, game.phantom(2).getHealth());
        assertEquals(10, count(out, BLUE), out);
        assertTrue(out.contains(EAT), out);
        // Five flesh, less one for the tame and one for the heal, leaves 3.
        assertEquals("3 minecraft:rotten_flesh", held(game));
    }

    @Test
    void nobodyElseFeedsAPetAndAPetAtFullHealthIsNotFed() throws Exception {
        Game game = tamedPet("damage 2 10", "player Alex", "hold rotten_flesh 5");
        // Alex's use on Steve's pet passes, and the health stays at 10.
        String out = game.run("use 2");
        assertTrue(out.endsWith("use: PASS\n") && !out.contains("particle"), out);
        assertEquals(10.0F, game.phantom(2).getHealth());
        // Back as Steve, three feeds take health from 10 to 14, then 18, then 20.
        game.run("player Steve", "use 2", "use 2", "use 2");
        // At full health the use still answers SUCCESS but shows no particles and eats nothing, so
        // the stack stays at 1: five, less one for the tame and three for the heals.
        out = game.run("use 2");
        assertEquals(20.0F, game.phantom(2).getHealth());
        assertTrue(out.endsWith("use: SUCCESS\n") && !out.contains("particle"), out);
        assertEquals("1 minecraft:rotten_flesh", held(game));
    }

    @Test
    void theOwnersOtherClickReleasesAHoveringPet() throws Exception {
        Game game = tamedPet("hold phantom_whistle", "use");
        assertTrue(game.tame(2).manualHover());
        // With an empty hand, the owner's use ends manual hover, turns the AI back on and starts a
        // hover cooldown of 100, which PetsTest sees fall to 90 after ten ticks.
        String out = game.run("hold nothing", "use 2");
        assertTrue(out.endsWith("use: SUCCESS\n"), out);
        assertFalse(game.phantom(2).isNoAi());
        assertFalse(game.tame(2).manualHover());
        assertEquals(100, game.tame(2).hoverCooldown());
    }
}
