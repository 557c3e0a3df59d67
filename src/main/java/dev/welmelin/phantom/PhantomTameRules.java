package dev.welmelin.phantom;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;

/**
 * Konfiguracja zachowania oswojonych fantomów.
 */
public final class PhantomTameRules {

    // --- Odległości (kwadraty, żeby nie używać sqrt w hot path) ---

    /** Dolna granica „blisko” właściciela. */
    public static final double NEAR_OWNER_DISTANCE_SQ_MIN = 3.0 * 3.0;

    /** Górna granica „blisko” właściciela. */
    public static final double NEAR_OWNER_DISTANCE_SQ_MAX = 5.0 * 5.0;

    /** Granica średniej odległości od gracza. */
    public static final double MEDIUM_OWNER_DISTANCE_SQ_MIN = 10.0 * 10.0; // >10 od gracza

    /** Granica dużej odległości od gracza. */
    public static final double FAR_OWNER_DISTANCE_SQ = 60.0 * 60.0;

    /** Powyżej - teleport zamiast dalszego lotu. */
    public static final double TELEPORT_OWNER_DISTANCE_SQ = 80.0 * 80.0;

    // --- Timing ---

    /** Co ile ticków przeliczany jest cel. */
    public static final int TARGET_CHECK_INTERVAL_TICKS = 3;

    /** Co ile ticków gracza sprawdzane są pupile (co 2 s). */
    public static final int PET_CHECK_INTERVAL_PLAYER_TICKS = 40;

    /** Czas nieaktywności pupila (~1h = 3600 s * 20 ticków). */
    public static final long PET_STALE_GAME_TICKS = 3600L * 20L;

    // --- Lot ---

    /** Wysokość nad oczami gracza przy teleporcie. */
    public static final double TELEPORT_BLOCKS_ABOVE_EYES = 1.0;

    /** Wysokość nad oczami gracza przy hoverze. */
    public static final double HOVER_BLOCKS_ABOVE_EYES = 1.0;

    /** Prędkość płynnego lotu do punktu docelowego (MoveControl). */
    public static final double HOVER_MOVE_SPEED = 0.45;

    /** Okres okna hover (ticki) — 2400 ticków = 2 minuty. */
    public static final int HOVER_WINDOW_PERIOD_TICKS = 2400; // 2 minuty

    /** Czas trwania okna hover (ticki) — 260 ticków = 13 sekund. */
    public static final int HOVER_WINDOW_DURATION_TICKS = 260;

    /** Cooldown po wyłączeniu manual hover (ticki) — 100 ticków = 5 sekund. */
    public static final int HOVER_COOLDOWN_AFTER_MANUAL_TICKS = 100; // 5 sekund

    /** Promień krążenia wokół gracza (bloki). */
    public static final double CIRCLE_RADIUS = 3.0;

    /** Prędkość krążenia (rad/tick). */
    public static final double CIRCLE_SPEED_PER_TICK = 0.01;

    /** Wysokość krążenia względem oczu gracza (minus bo poniżej). */
    public static final double CIRCLE_BLOCKS_ABOVE_EYES = -1.0;

    /** Prędkość lotu podczas krążenia. */
    public static final double CIRCLE_MOVE_SPEED = 0.45;

    /**
     * Holds only constants and static helpers.
     */
    private PhantomTameRules() {
    }

    /**
     * Zwraca ServerPlayer będącego właścicielem fantoma, lub null jeśli fantom nie jest
     * oswojony albo gracz nie jest połączony lub nie żyje.
     */
    public static ServerPlayer getOwnerPlayer(Phantom phantom, ServerLevel level) {
        // An untamed phantom returns null before any owner lookup.
        if (!PhantomFeeding.isTamed(phantom)) {
            return null;
        }
        UUID ownerUuid = PhantomFeeding.getOwnerUuid(phantom);
        // The lookup covers every player online on this server, in any dimension. The owner
        // returned may be in a different level than the phantom. An offline owner gives null.
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(ownerUuid);
        // A dead owner counts as absent, so callers get null until respawn and must handle null.
        if (owner != null && owner.isAlive()) {
            return owner;
        }
        return null;
    }

    /**
     * Sprawdza czy fantom jest oswojony przez danego gracza.
     */
    public static boolean isOwner(Phantom phantom, Player player) {
        // Unlike getOwnerPlayer, this compares UUIDs only. It needs no online or living player,
        // and returns false at once for an untamed phantom.
        return PhantomFeeding.isTamed(phantom)
                && PhantomFeeding.getOwnerUuid(phantom).equals(player.getUUID());
    }
}
