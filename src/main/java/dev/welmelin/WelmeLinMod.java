/*
 * Serves as the mod entry point: its constructor receives the mod event bus and attaches the
 * attachment, item and sound deferred registers to it, so their entries are created during
 * registration.
 */
package dev.welmelin;

import com.mojang.logging.LogUtils;

import dev.welmelin.phantom.ModAttachments;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(WelmeLinMod.MOD_ID)
public class WelmeLinMod {
    /**
     * Namespace shared by every register, resource location and event subscriber in the mod.
     */
    public static final String MOD_ID = "welmelin";

    public static final Logger LOGGER = LogUtils.getLogger();

    public WelmeLinMod(IEventBus modEventBus) {
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        LOGGER.info("Tame Phantom mod loading");
    }

}
