/*
 * Computes the ARGB tint that the eye and pupil layers pass to the model. Wild phantoms get
 * WILD_COLOR; tamed ones get a per-channel blend from the low-health to the full-health
 * components, weighted by their health fraction.
 */
package dev.welmelin.client;

import dev.welmelin.phantom.PhantomFeeding;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.monster.Phantom;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class PhantomTameColor {

    private static final int LOW_HEALTH_R = 255;
    private static final int LOW_HEALTH_G = 255;
    private static final int LOW_HEALTH_B = 255;
    private static final int FULL_HEALTH_R = 255;
    private static final int FULL_HEALTH_G = 255;
    private static final int FULL_HEALTH_B = 0;
    private static final int WILD_COLOR = 0xFFFFFFFF;

    private PhantomTameColor() {}

    public static int compute(Phantom phantom) {
        if (!PhantomFeeding.isTamed(phantom)) {
            return WILD_COLOR;
        }
        float maxHealth = phantom.getMaxHealth();
        // A non-positive max health counts as full health, which avoids dividing by zero. Example:
        // health 10 of 20 gives t = 0.5, so r and g stay 255 and b becomes (int) 127.5 = 127,
        // giving 0xFFFFFF7F.
        float t = maxHealth <= 0.0F ? 1.0F : Mth.clamp(phantom.getHealth() / maxHealth, 0.0F, 1.0F);
        int r = (int) Mth.lerp(t, LOW_HEALTH_R, FULL_HEALTH_R);
        int g = (int) Mth.lerp(t, LOW_HEALTH_G, FULL_HEALTH_G);
        int b = (int) Mth.lerp(t, LOW_HEALTH_B, FULL_HEALTH_B);
        // Alpha is forced to 0xFF, and the colour channels sit at bits 16, 8 and 0.
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
