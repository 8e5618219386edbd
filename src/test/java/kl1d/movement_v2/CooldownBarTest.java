/*
 * Checks the HUD cooldown bar drawn after a dash. It has a dark background and a cyan fill that is
 * gone once the dash is ready, and it is not drawn in third person.
 */
package kl1d.movement_v2;

import static kl1d.movement_v2.Play.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CooldownBarTest {
    @Test
    void barFillsUnderTheCrosshairWhileTheDashCoolsDown() {
        run("press G", "tick", "release G", "tick 14");
        String tenTicksLeft = run("tick");
        // On the 320-wide screen the background spans 28 pixels centred on x 160 (146 to 174), and
        // the fill covers 17 of them.
        assertTrue(tenTicksLeft.contains("hud fill 146,131 to 174,134 colour #66000000"), tenTicksLeft);
        assertTrue(tenTicksLeft.contains("hud fill 146,131 to 163,134 colour #CC55FFFF"), tenTicksLeft);
        run("tick 9");
        assertFalse(run("tick").contains("hud fill"), "ready");
        String thirdPerson = run("camera third", "press G", "tick");
        assertTrue(thirdPerson.contains("spear_wood_use"));
        assertFalse(thirdPerson.contains("hud fill"));
    }
}
