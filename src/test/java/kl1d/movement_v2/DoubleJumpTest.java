/*
 * Checks the double jump. In the air, after a short lockout, space sets y to 0.42 and scales the
 * horizontal velocity, with a wind charge sound. The client allows one air jump per stay in the
 * air. The server refuses a player it has not seen on the ground since joining, one that is fall
 * flying, or one whose horizontal speed is too high.
 */
package kl1d.movement_v2;

import static kl1d.movement_v2.Play.GAME;
import static kl1d.movement_v2.Play.assertVelocity;
import static kl1d.movement_v2.Play.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DoubleJumpTest {
    @BeforeEach
    void reset() {
        Play.reset();
    }

    @Test
    void airJumpKeepsHorizontalMotionOnClientAndServer() {
        String printed = run("ground on", "tick", "ground off", "tick 5", "velocity 0.3 0 -0.2", "press SPACE", "tick");
        // Not sprinting, x and z grow by 1.1: 0.3 gives 0.33 and -0.2 gives -0.22.
        assertVelocity(GAME.client.player, 0.33, 0.42, -0.22);
        assertVelocity(GAME.serverPlayer, 0.33, 0.42, -0.22);
        assertTrue(printed.contains("server sound minecraft:wind_charge_burst"));

        run("release SPACE", "ground on", "tick", "ground off", "tick 5", "sprint on", "velocity 0.3 0 -0.2", "press SPACE", "tick");
        // Sprinting raises the factor to 1.4: 0.3 gives 0.42 and -0.2 gives -0.28.
        assertVelocity(GAME.client.player, 0.42, 0.42, -0.28);
        assertVelocity(GAME.serverPlayer, 0.42, 0.42, -0.28);
    }

    @Test
    void clientWaitsForTheLockoutAndJumpsOncePerAirTime() {
        // After 4 ticks in the air the press does nothing; a fresh press on the 6th tick jumps.
        run("ground on", "tick", "ground off", "tick 3", "velocity 0 0 0", "press SPACE", "tick");
        assertVelocity(GAME.client.player, 0, 0, 0);
        run("release SPACE", "tick", "press SPACE", "tick");
        assertVelocity(GAME.client.player, 0, 0.42, 0);
        // A second air jump in the same stay in the air is refused.
        run("release SPACE", "tick", "velocity 0 0 0", "press SPACE", "tick");
        assertVelocity(GAME.client.player, 0, 0, 0);
    }

    @Test
    void serverRejectsUnseenGroundFallFlyingAndTooFast() {
        // The ground is seen before rejoin only, so the new server player has never been on the
        // ground.
        run("ground on", "tick", "rejoin", "ground off");
        assertRejected("send jump 0.5 0");
        run("ground on", "tick", "ground off");
        GAME.serverPlayer.setFallFlying(true);
        assertRejected("send jump 0.5 0");
        GAME.serverPlayer.setFallFlying(false);
        // Horizontal speed √(1 + 0.64) ≈ 1.28 is refused; √(1 + 0.5625) = 1.25 is accepted.
        assertRejected("send jump 1.0 0.8");
        run("send jump 1.0 0.75", "tick");
        // The server keeps the sent x and z as they are and only sets y.
        assertVelocity(GAME.serverPlayer, 1.0, 0.42, 0.75);
    }

    private static void assertRejected(String send) {
        Vec3 before = GAME.serverPlayer.getDeltaMovement();
        assertFalse(run(send, "tick").contains("wind_charge_burst"), send);
        assertSame(before, GAME.serverPlayer.getDeltaMovement(), send);
    }
}
