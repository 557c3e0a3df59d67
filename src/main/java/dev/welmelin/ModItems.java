/*
 * Holds the mod's item deferred register, which declares the phantom whistle; its entries become
 * real items only once WelmeLinMod attaches ITEMS to the mod event bus.
 */
package dev.welmelin;

import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModItems {

    public static final DeferredRegister.Items ITEMS =
        DeferredRegister.createItems(WelmeLinMod.MOD_ID);

    /**
     * Registers welmelin:phantom_whistle with default item properties.
     */
    public static final DeferredItem<Item> PHANTOM_WHISTLE =
        ITEMS.registerSimpleItem("phantom_whistle");

    private ModItems() {}
}
