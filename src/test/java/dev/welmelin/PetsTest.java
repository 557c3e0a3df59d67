/*
 * Covers a tamed pet's behaviour over ticks in the test game. It tests hovering over its owner
 * with AI off, taking and dropping targets, defending the owner, and fire in daylight. It also
 * tests the owner's pet list, which is refreshed every 40 ticks and loses dead or long-unseen
 * pets. Each case starts from a pet tamed by one feed and then runs more commands.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welmelin.phantom.ModAttachments;
import dev.welmelin.phantom.PhantomPetEntry;

import java.util.List;

import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class PetsTest {
    /** Steve at 0 64 0 (eyes at 65.62) and his pet #2 at 0 66 2; with seed 9 each first feed tames. */
    private static Game tamedPet(String... more) throws Exception {
        Game game = new Game("seed 9", "spawn phantom 0 66 2", "hold rotten_flesh 5", "use 2");
        game.run(more);
        return game;
    }

    private static List<PhantomPetEntry> pets(Game game) {
        return game.main.player.getData(ModAttachments.PLAYER_PHANTOM_PETS).pets();
    }

    @Test
    void aPetHoversAboveItsOwnerInTheWindowIsSteeredDuringCooldownAndChasesAFarOwner() throws Exception {
        Game game = tamedPet("tick");
        Phantom pet = game.phantom(2);
        assertTrue(pet.isNoAi());
        // After one tick the pet hovers at 66.62, one block above Steve's eyes at 65.62, with its
        // AI switched off.
        assertEquals(66.62D, pet.getY(), 0.011D);
        // The whistle puts the pet into manual hover and an empty-handed use releases it; ten
        // ticks then take the cooldown from 100 to 90.
        game.run("hold nothing", "hold phantom_whistle", "use", "hold nothing", "use 2", "tick 10");
        assertEquals(90, game.tame(2).hoverCooldown());
        assertFalse(pet.isNoAi());
        // With its AI back on during cooldown, the pet's move control still aims at the hover
        // height of 66.62.
        assertEquals(66.62D, pet.getMoveControl().wanted.y, 1e-9);
        // Teleported to 0 66 70, about 70 blocks from Steve, the pet targets its owner within
        // three ticks.
        game.run("tp 2 0 66 70", "tick 3");
        assertEquals(game.main.player, pet.getTarget());
    }

    @Test
    void aPetDropsAnotherPlayerAsTargetKeepsItsOwnerAndResumesItsAiPast10Blocks() throws Exception {
        // Alex joins as the second player and Steve is selected again; the pet at 0 66 8 is about
        // 8.25 blocks from Steve.
        Game game = tamedPet("tick", "player Alex", "player Steve", "tp 2 0 66 8");
        Phantom pet = game.phantom(2);
        // Index 1 is Alex, the second player to join.
        pet.setTarget(game.main.server.getPlayerList().getPlayers().get(1));
        game.run("tick");
        assertNull(pet.getTarget());
        // The owner as target survives a tick, and at 8.25 blocks the pet keeps hovering with its
        // AI off.
        pet.setTarget(game.main.player);
        game.run("tick");
        assertEquals(game.main.player, pet.getTarget());
        assertTrue(pet.isNoAi());
        // At 0 66 15 the pet is about 15.1 blocks away, past 10, so its AI resumes.
        game.run("tp 2 0 66 15", "tick");
        assertFalse(pet.isNoAi());
    }

    @Test
    void petsDefendTheirOwnerUntilTheEnemyDies() throws Exception {
        // Phantom #3 is tamed by the second use, the zombie is #4, and Steve's hit on it makes it
        // the pets' enemy.
        Game game = tamedPet("spawn phantom 0 66 -2", "use 3", "spawn zombie 5 64 0", "hit 4", "tick");
        for (int id : new int[] {2, 3}) {
            assertTrue(game.tame(id).attackEnemy());
            assertEquals(game.entity(4), game.phantom(id).getTarget());
        }
        game.run("kill 4");
        assertFalse(game.tame(2).attackEnemy() || game.tame(3).attackEnemy());
    }

    @Test
    void aPetNeitherHurtsItsOwnerNorFightsAPetOfTheSameOwnerNorChasesAnEnemyThatLeftItsLevel() throws Exception {
        Game game = tamedPet("spawn phantom 0 66 -2", "use 3");
        // When Steve hits his own pet #2, the printout shows Steve taking no damage. Pet #3 is at
        // first set to attack, and the next tick clears that flag because #2 has the same owner.
        assertTrue(game.run("hit 2").contains("Steve takes no damage"));
        assertTrue(game.tame(3).attackEnemy());
        game.run("tick");
        assertFalse(game.tame(3).attackEnemy());
        // The zombie is hit and then sent to the nether; on the next tick pet #2 has neither the
        // attack flag nor a target.
        game.run("spawn zombie 5 64 0", "hit 4", "tp 4 5 64 0 nether", "tick");
        assertFalse(game.tame(2).attackEnemy());
        assertNull(game.phantom(2).getTarget());
    }

    @Test
    void aBurningPetIsPutOutInDaylightUnderOpenSky() throws Exception {
        // Fire of 100 ticks is gone after one tick in daylight under open sky.
        Game game = tamedPet("fire 2 100", "tick");
        assertEquals(0, game.phantom(2).getRemainingFireTicks());
    }

    @Test
    void aPetKeepsBurningAtNightUnderCoverOrInRainAndAWildPhantomBurns() throws Exception {
        // Night, a block at 0 70 2 over the pet, or rain each keep the fire, so one tick only
        // takes it from 100 to 99.
        for (String place : new String[] {"time night", "block 0 70 2", "weather rain"}) {
            Game game = tamedPet(place, "fire 2 100", "tick");
            assertEquals(99, game.phantom(2).getRemainingFireTicks(), place);
        }
        // A wild phantom, never fed, also goes from 100 to 99.
        Game game = new Game("spawn phantom 0 66 2", "fire 2 100", "tick");
        assertEquals(99, game.phantom(2).getRemainingFireTicks());
    }

    @Test
    void theListIsRefreshedEvery40TicksAndAFarPetIsBroughtBackWithoutItsFight() throws Exception {
        // Tick 39 is one short of the 40-tick refresh, so the entry still shows game time 0 from
        // the tame.
        Game game = tamedPet("spawn zombie 5 64 0", "hit 3", "tp 2 0 66 100", "tick 39");
        assertEquals(0L, pets(game).get(0).lastSeenGameTime());
        // The 40th tick refreshes the entry and brings the pet from 100 blocks off back to 0 66.62
        // 0 above Steve. It also ends the pet's fight with zombie #3.
        game.run("tick");
        assertEquals(40L, pets(game).get(0).lastSeenGameTime());
        assertTrue(new Vec3(0, 66.62, 0).distanceToSqr(game.phantom(2).position()) < 1e-3);
        assertFalse(game.tame(2).attackEnemy());
    }

    @Test
    void aPetNotFoundIsKeptFor72000TicksAfterItWasLastSeen() throws Exception {
        // The entry was last seen at time 0, so it survives 72000 ticks and goes at the next
        // 40-tick refresh, by tick 72040.
        Game game = tamedPet("tp 2 0 64 30 nether", "tick 72000");
        assertEquals(1, pets(game).size());
        game.run("tick 40");
        assertEquals(0, pets(game).size());
    }

    @Test
    void aDeadPetLeavesItsOwnersList() throws Exception {
        // The dead pet leaves the list without any tick being run.
        Game game = tamedPet("kill 2");
        assertEquals(0, pets(game).size());
    }
}
