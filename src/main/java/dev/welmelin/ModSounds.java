/*
 * Declares the mod's two sound events in a deferred register that WelmeLinMod attaches to the mod
 * event bus; PhantomPetSwoopSound plays the swoop event.
 */
package dev.welmelin;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(Registries.SOUND_EVENT, WelmeLinMod.MOD_ID);

    public static final Supplier<SoundEvent> PET_SWOOP = SOUND_EVENTS.register("entity.phantom.pet_swoop", () -> createVariableRangeEvent("entity.phantom.pet_swoop"));
    public static final Supplier<SoundEvent> WHISTLE_BLOW = SOUND_EVENTS.register("item.whistle.blow", () -> createVariableRangeEvent("item.whistle.blow"));

    private ModSounds() {}

    /**
     * Builds a variable-range event whose sound id is the mod namespace plus the given path, so
     * each event's id matches its registry name, e.g. welmelin:item.whistle.blow.
     */
    private static SoundEvent createVariableRangeEvent(String path) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(WelmeLinMod.MOD_ID, path));
    }
}
