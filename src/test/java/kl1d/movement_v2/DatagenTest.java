/*
 * Checks that --datagen runs each datagen entrypoint listed in fabric.mod.json and prints the
 * mod's Movement_v2DataGenerator.
 */
package kl1d.movement_v2;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Game;
import org.junit.jupiter.api.Test;

class DatagenTest {
    @Test
    void datagenEntrypointNamedInFabricModJsonRuns() {
        String printed = Play.printed(() -> Game.main(new String[] {"--datagen"}));
        assertEquals("datagen ran kl1d.movement_v2.client.Movement_v2DataGenerator", printed.strip());
    }
}
