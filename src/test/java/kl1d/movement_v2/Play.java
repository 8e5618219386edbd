package kl1d.movement_v2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import host.Game;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.function.Executable;

/** Starts the mod as the stand-in game does, once per test JVM, and plays its typed commands. */
final class Play {
    static final Game GAME = new Game();

    private Play() {
    }

    /** Plays the commands and returns what was printed meanwhile. */
    static String run(String... commands) {
        return printed(() -> {
            for (String command : commands) {
                GAME.run(command);
            }
        });
    }

    static String printed(Executable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            action.execute();
        } catch (Throwable e) {
            throw new AssertionError(e);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** All keys up, first person, not sprinting, looking along yaw 0, and every cooldown over. */
    static void reset() {
        run("release G", "release W", "release A", "release S", "release D", "release SPACE",
                "camera first", "sprint off", "look 0", "tick 30");
    }

    static void assertVelocity(Player player, double x, double y, double z) {
        assertEquals(x, player.getDeltaMovement().x, 1e-6, "x");
        assertEquals(y, player.getDeltaMovement().y, 1e-6, "y");
        assertEquals(z, player.getDeltaMovement().z, 1e-6, "z");
    }

    static int count(String printed, String part) {
        return printed.split(Pattern.quote(part), -1).length - 1;
    }
}
