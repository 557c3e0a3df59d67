package dev.welmelin.phantom;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Per-player attachment. Lista oswojonych fantomów z czasem gry ostatniego wpisu.
 */
public record PlayerPhantomPets(List<PhantomPetEntry> pets) {

    public static final PlayerPhantomPets EMPTY = new PlayerPhantomPets(List.of());

    /**
     * Stored as a bare list of entries. Decoded lists pass through the constructor copy.
     */
    public static final Codec<PlayerPhantomPets> CODEC = PhantomPetEntry.CODEC
            .listOf()
            .xmap(PlayerPhantomPets::new, PlayerPhantomPets::pets);

    public PlayerPhantomPets {
        // Defensive copy - niezmienna lista.
        pets = List.copyOf(pets);
    }

    /** Usuwa istniejący wpis tego fantoma i dodaje nowy na koniec listy. */
    public PlayerPhantomPets withAdded(UUID phantomUuid, long gameTime) {
        // An existing entry moves to the end, so the order is by last addition and each UUID
        // appears once.
        List<PhantomPetEntry> next = new ArrayList<>();
        for (PhantomPetEntry e : pets) {
            if (!e.phantomUuid().equals(phantomUuid)) next.add(e);
        }
        next.add(new PhantomPetEntry(phantomUuid, gameTime));
        return new PlayerPhantomPets(next);
    }

    /** Aktualizuje czas wpisu w miejscu; dodaje wpis na koniec, jeśli go nie ma. */
    public PlayerPhantomPets withUpdatedSeen(UUID phantomUuid, long gameTime) {
        // Unlike withAdded, an existing entry keeps its position.
        List<PhantomPetEntry> next = new ArrayList<>();
        boolean found = false;
        for (PhantomPetEntry e : pets) {
            if (e.phantomUuid().equals(phantomUuid)) {
                next.add(new PhantomPetEntry(phantomUuid, gameTime));
                found = true;
            } else {
                next.add(e);
            }
        }
        if (!found) {
            next.add(new PhantomPetEntry(phantomUuid, gameTime));
        }
        return new PlayerPhantomPets(next);
    }

    public PlayerPhantomPets without(UUID phantomUuid) {
        // An unknown UUID yields an unchanged copy.
        List<PhantomPetEntry> next = new ArrayList<>();
        for (PhantomPetEntry e : pets) {
            if (!e.phantomUuid().equals(phantomUuid)) next.add(e);
        }
        return new PlayerPhantomPets(next);
    }

}
