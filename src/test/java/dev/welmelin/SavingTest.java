/*
 * Checks that pet data survives outside the live server. It covers the client's copy of a pet's
 * tame data, a reload that saves and rebuilds the phantom, and a respawn that keeps the owner's
 * pet list. It also tests the codecs directly on hand-built maps.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.welmelin.phantom.ModAttachments;
import dev.welmelin.phantom.PhantomTameData;
import dev.welmelin.phantom.PlayerPhantomPets;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.monster.Phantom;

import org.junit.jupiter.api.Test;

class SavingTest {
    @Test
    void tameDataReachesTheClientAndSurvivesAReloadAndThePetListARespawn() throws Exception {
        Game game = new Game("seed 9", "spawn phantom 0 66 2", "hold rotten_flesh", "use 2", "damage 2 10", "use 2");
        Phantom pet = game.phantom(2);
        PhantomTameData data = game.tame(2);
        // The client twin is looked up by UUID, because the client level holds its own entity
        // objects.
        assertEquals(data, game.main.client.level.getEntity(pet.getUUID()).getData(ModAttachments.PHANTOM_TAME));
        PlayerPhantomPets pets = game.main.player.getData(ModAttachments.PLAYER_PHANTOM_PETS);
        String out = game.run("reload");
        // The reload prints the saved attachment as a map that starts with tamed and then owner,
        // in the order the codec writes its fields.
        assertTrue(out.contains("saved phantom #2 welmelin:phantom_tame {tamed=true, owner=" + data.ownerUuid()), out);
        // Reload builds a new phantom object, so equal data shows that the tame data came back
        // from the save.
        assertNotSame(pet, game.phantom(2));
        assertEquals(data, game.tame(2));
        game.run("respawn");
        assertEquals(pets, game.main.player.getData(ModAttachments.PLAYER_PHANTOM_PETS));
    }

    @Test
    void savedTameDataNeedsItsTwoFlagsAndTheRestFallsBackToUntamed() {
        // Only tamed and attack_enemy are required; the other four fields take defaults which,
        // with both flags false, add up to UNTAMED.
        assertEquals(PhantomTameData.UNTAMED, PhantomTameData.CODEC.decode(Map.of("tamed", false, "attack_enemy", false)));
        assertThrows(RuntimeException.class, () -> PhantomTameData.CODEC.decode(Map.of("attack_enemy", false)));
        assertThrows(RuntimeException.class, () -> PhantomTameData.CODEC.decode(Map.of("tamed", true)));
    }

    @Test
    void aPetAddedAgainMovesToTheEndOfTheList() {
        UUID a = new UUID(0, 1);
        UUID b = new UUID(0, 2);
        // Adding a again drops its first entry and appends a new one, leaving b then a.
        PlayerPhantomPets pets = PlayerPhantomPets.EMPTY.withAdded(a, 1).withAdded(b, 2).withAdded(a, 3);
        assertEquals(List.of(b, a), pets.pets().stream().map(e -> e.phantomUuid()).toList());
        assertEquals(pets, PlayerPhantomPets.CODEC.decode(PlayerPhantomPets.CODEC.encode(pets)));
    }
}
