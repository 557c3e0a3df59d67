package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadingTest {
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("welmelin", path);
    }

    @Test
    void theLoaderLoadsTheModAndItsRegistersFill() throws Exception {
        ModLoader.load(Dist.CLIENT);
        assertNotNull(Registries.ITEM.get(id("phantom_whistle")));
        assertNotNull(Registries.SOUND_EVENT.get(id("entity.phantom.pet_swoop")));
        assertNotNull(Registries.SOUND_EVENT.get(id("item.whistle.blow")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id("phantom_tame")));
        assertNotNull(NeoForgeRegistries.ATTACHMENT_TYPES.get(id("player_phantom_pets")));
    }
}
