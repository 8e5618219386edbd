/*
 * Checks that after a rejoin the server accepts a dash only one tick after the previous one, so it
 * keeps no cooldown for the player who left.
 */
package kl1d.movement_v2;

import static kl1d.movement_v2.Play.GAME;
import static kl1d.movement_v2.Play.assertVelocity;
import static kl1d.movement_v2.Play.run;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class RejoinTest {
    @Test
    void serverForgetsThePlayerWhoLeft() {
        assertTrue(run("press G", "tick", "release G").contains("spear_wood_use"));
        String printed = run("rejoin", "send dash 0.7 0", "tick");
        assertTrue(printed.contains("spear_wood_use"), printed);
        assertVelocity(GAME.serverPlayer, 0.7, 0, 0);
    }
}
