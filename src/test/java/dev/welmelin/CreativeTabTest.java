/*
 * Lists the creative tabs through the test game. It expects the Phantom Whistle exactly once,
 * after compass and clock in tools and utilities, with no warning about a missing model, texture
 * or translation.
 */
package dev.welmelin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void theWhistleIsListedWithItsNameAtTheEndOfToolsAndUtilitiesOnly() throws Exception {
        String out = new Game().run("creative");
        assertTrue(out.contains("tools_and_utilities: compass, clock, Phantom Whistle\n"), out);
        assertFalse(out.contains("WARN"), out);
        assertEquals(out.indexOf("Phantom Whistle"), out.lastIndexOf("Phantom Whistle"), out);
    }
}
