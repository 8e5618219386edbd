/*
 * Checks the dash on client and server. Pressing G sets velocity 0.7 along the look or the held
 * movement keys, and the server applies it with one sound and ten cloud particles. Both sides hold
 * a cooldown. Each test starts from Play.reset, which releases keys, looks along yaw 0 and waits
 * out cooldowns. The send command hands a payload straight to the server, so the server's checks
 * are tested apart from the client's.
 */
package kl1d.movement_v2;

import static kl1d.movement_v2.Play.GAME;
import static kl1d.movement_v2.Play.assertVelocity;
import static kl1d.movement_v2.Play.count;
import static kl1d.movement_v2.Play.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DashTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void dashGoesWhereThePlayerLooksOnClientAndServer() {
        // Yaw 90 faces negative x, so the dash is (-0.7, 0, 0).
        String printed = run("look 90", "press G", "tick");
        assertVelocity(GAME.client.player, -0.7, 0, 0);
        assertVelocity(GAME.serverPlayer, -0.7, 0, 0);
        assertEquals(1, count(printed, "server sound minecraft:spear_wood_use"));
        assertEquals(10, count(printed, "server particle minecraft:cloud"));
    }

    @Test
    void movementKeysSteerTheDash() {
        run("look 90", "press S", "press G", "tick");
        assertVelocity(GAME.client.player, 0.7, 0, 0);
        run("release G", "release S", "tick 25", "press W", "press A", "press G", "tick");
        // At yaw 90, W is -x and A is +z; the diagonal is normalised, so each part is 0.7/√2 ≈
        // 0.495.
        assertVelocity(GAME.client.player, -0.7 / Math.sqrt(2), 0, 0.7 / Math.sqrt(2));
        // W stays held, so W and S cancel and the dash falls back to the look direction.
        run("release G", "release A", "tick 25", "press S", "press G", "tick");
        assertVelocity(GAME.client.player, -0.7, 0, 0);
    }

    @Test
    void cooldownHoldsOnClientAndServer() {
        assertEquals(1, count(run("press G", "tick 30"), "spear_wood_use"), "a held key dashes once");
        run("release G", "tick", "press G", "tick", "release G", "tick 23");
        // Velocity is zeroed first so any dash would show; this press comes 24 ticks after the
        // previous dash.
        String early = run("velocity 0 0 0", "press G", "tick", "tick");
        assertVelocity(GAME.client.player, 0, 0, 0);
        assertFalse(early.contains("spear_wood_use"));

        run("release G", "tick 30", "send dash 0.7 0", "tick", "tick 23");
        // This payload arrives on the 24th tick after the last accepted dash and is refused; the
        // next one, on the 25th, is applied.
        assertFalse(run("send dash 0 0.7", "tick").contains("spear_wood_use"), "24 ticks after a dash");
        run("send dash 0 0.7", "tick");
        assertVelocity(GAME.serverPlayer, 0, 0, 0.7);

        // Respawn replaces the server player with one of the same UUID, and a dash 26 ticks after
        // the last one is still accepted.
        run("tick 100", "send dash 0.7 0", "tick", "respawn", "tick 25", "send dash 0 0.7", "tick");
        assertVelocity(GAME.serverPlayer, 0, 0, 0.7);
    }

    @Test
    void serverRejectsWrongSpeedAndNaN() {
        Vec3 before = GAME.serverPlayer.getDeltaMovement();
        // assertSame checks that the velocity object itself is untouched, not just its value; 0.74
        // passes while 0.76 and 0.64 do not.
        for (String velocity : new String[] {"0.76 0", "0 0.64", "NaN 0.7"}) {
            assertFalse(run("send dash " + velocity, "tick").contains("spear_wood_use"), velocity);
            assertSame(before, GAME.serverPlayer.getDeltaMovement());
        }
        run("send dash 0 0.74", "tick");
        assertVelocity(GAME.serverPlayer, 0, 0, 0.74);
    }
}
