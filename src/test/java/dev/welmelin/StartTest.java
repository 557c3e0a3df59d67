/*
 * Starts the stub game in its own Java process on the test class path. It pipes commands into the
 * game's standard input, then checks the merged output and a zero exit code.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void theGameStartsLoadsTheModAndTakesTypedCommands() throws Exception {
        String java = ProcessHandle.current().info().command().orElse("java");
        Process game = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
            .redirectErrorStream(true).start();
        // Closing the stream ends the input, so the game is not left waiting for more commands.
        try (OutputStream in = game.getOutputStream()) {
            // The trailing # comment must be ignored, bogus gets the unknown-command reply, and
            // the status after quit must never run.
            in.write("spawn phantom 0 66 2 # a wild one\nbogus\nstatus\nquit\nstatus\n".getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor());
        assertTrue(out.contains("Tame Phantom mod loading"), out);
        assertTrue(out.contains("spawned phantom #2 in overworld"), out);
        assertTrue(out.contains("? unknown command bogus"), out);
        assertTrue(out.contains("phantom #2 in overworld at 0.00 66.00 2.00"), out);
        assertEquals(1, out.split("> status").length - 1, out);
    }
}
