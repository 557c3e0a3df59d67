package dev.welmelin.phantom;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Phantom;

/**
 * Widoczność fantoma dla właściciela.
 */
public final class PhantomVisibility {

    private PhantomVisibility() {
    }

    /**
     * True jeśli owner jest w tym samym świecie i widzi phantoma raycastem line-of-sight
     * (geometria bloków blokuje widoczność).
     */
    public static boolean isVisibleToOwner(ServerPlayer owner, Phantom phantom) {
        // Different levels are different objects, so an owner in another dimension never sees the
        // phantom and no raycast runs.
        if (phantom.level() != owner.level()) {
            return false;
        }
        return owner.hasLineOfSight(phantom);
    }
}
