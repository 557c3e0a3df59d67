/*
 * Boots the test game once and checks the mod's registrations: the whistle item, its two sound
 * events and the two attachment types under the welmelin namespace. It then checks the exact map
 * of subscribed classes to buses. Since it tests map equality, an extra subscriber, a missing one
 * or one on the wrong bus all fail.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import dev.welmelin.client.ModEntityRenderers;
import dev.welmelin.client.PhantomPetSwoopClientHandler;
import dev.welmelin.event.PhantomFeedHandler;
import dev.welmelin.event.PhantomPetFollowHandler;
import dev.welmelin.event.PhantomTameSoundHandler;
import dev.welmelin.event.PhantomTameTargetHandler;
import dev.welmelin.event.PhantomWhistleHandler;

import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.EventBusSubscriber.Bus;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("welmelin", path);
    }

    @Test
    void theGameLoadsTheModFillsItsRegistersAndRegistersEachSubscriberOnItsBus() throws Exception {
        new Game();
        assertNotNull(Registries.ITEM.get(id("phantom_whistle")));
        assertNotNull(Registries.SOUND_EVENT.get(id("entity.phantom.pet_swoop")));
        assertNotNull(Registries.SOUND_EVENT.get(id("item.whistle.blow")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id("phantom_tame")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id("player_phantom_pets")));
        // Only the creative tab and renderer classes listen on the mod bus; the other six go to
        // the game bus, including the client swoop handler.
        assertEquals(Map.of(ModCreativeTabs.class, Bus.MOD, ModEntityRenderers.class, Bus.MOD,
            PhantomPetSwoopClientHandler.class, Bus.GAME, PhantomFeedHandler.class, Bus.GAME, PhantomPetFollowHandler.class, Bus.GAME,
            PhantomTameSoundHandler.class, Bus.GAME, PhantomTameTargetHandler.class, Bus.GAME, PhantomWhistleHandler.class, Bus.GAME),
            ModLoader.SUBSCRIBERS);
    }
}
