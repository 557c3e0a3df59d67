/*
 * Adds the phantom whistle to the vanilla Tools and Utilities creative tab when that tab's
 * contents are built, listening on the mod event bus.
 */
package dev.welmelin;

import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

@EventBusSubscriber(modid = WelmeLinMod.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class ModCreativeTabs {

    private ModCreativeTabs() {}

    @SubscribeEvent
    public static void onBuildCreativeTabContents(BuildCreativeModeTabContentsEvent event) {
        // This event fires for every tab, so all other tabs are ignored.
        if (event.getTabKey() == CreativeModeTabs.TOOLS_AND_UTILITIES) {
            event.accept(ModItems.PHANTOM_WHISTLE);
        }
    }
}
