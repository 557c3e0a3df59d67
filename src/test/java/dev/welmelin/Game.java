/*
 * Wraps one stub game for the tests. The constructor boots it with its start-up output discarded
 * and then runs any commands given. run captures everything printed while its commands execute, so
 * tests can search that text. The entity lookups walk the server's levels, so they return
 * server-side entities rather than the client's twins.
 */
package dev.welmelin;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import dev.welmelin.phantom.ModAttachments;
import dev.welmelin.phantom.PhantomTameData;

import net.minecraft.client.main.Main;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Phantom;

/** The game in stubs/, with the mod loaded by its loader, driven by typed commands. */
final class Game {
    final Main main;

    Game(String... commands) throws Exception {
        PrintStream console = System.out;
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        try {
            main = new Main();
        } finally {
            // The finally block restores the console even if start-up throws.
            System.setOut(console);
        }
        run(commands);
    }

    /** Runs the commands and returns what the game printed. */
    String run(String... commands) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String command : commands) {
                main.run(command);
            }
        } finally {
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    static int count(String printed, String text) {
        // A split limit of -1 keeps trailing empty pieces, so pieces minus one counts every match,
        // even one at the very end; quote makes the text literal. For example, "aXbX" split on X
        // gives a, b and an empty piece, so the count is 2.
        return printed.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    Entity entity(int id) {
        for (var level : main.server.getAllLevels()) {
            for (Entity e : level.entities) {
                if (e.id == id) {
                    return e;
                }
            }
        }
        // An id that no level holds gives null.
        return null;
    }

    Phantom phantom(int id) {
        return (Phantom) entity(id);
    }

    PhantomTameData tame(int id) {
        return phantom(id).getData(ModAttachments.PHANTOM_TAME);
    }
}
