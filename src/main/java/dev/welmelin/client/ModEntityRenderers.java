/*
 * Runs on the client's mod event bus when entity renderers are registered, and binds the phantom
 * entity type to the TamedPhantomRenderer constructor, so the client builds that renderer for
 * phantoms.
 */
package dev.welmelin.client;

import dev.welmelin.WelmeLinMod;

import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Draws every phantom with {@link TamedPhantomRenderer}, which picks the eyes by tame state.
 */
@EventBusSubscriber(modid = WelmeLinMod.MOD_ID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class ModEntityRenderers {

    private ModEntityRenderers() {}

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Only the phantom type is bound here; every other entity keeps its usual renderer.
        event.registerEntityRenderer(EntityType.PHANTOM, TamedPhantomRenderer::new);
    }
}
