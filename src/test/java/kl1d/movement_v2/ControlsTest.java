/*
 * Checks that the dash key mapping is in the client's key list, sits in the mod's own category,
 * and shows in the printed Controls listing as bound to G.
 */
package kl1d.movement_v2;

import static kl1d.movement_v2.Play.GAME;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kl1d.movement_v2.client.Key_Mappings;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

class ControlsTest {
    @Test
    void dashKeyIsRegisteredBoundToGAndNamed() {
        assertTrue(GAME.client.options.keyMappings.contains(Key_Mappings.dash));
        assertEquals(Identifier.fromNamespaceAndPath("movement_v2", "movement_v2"), Key_Mappings.dash.getCategory().id());
        // The controls command skips mappings in the minecraft namespace, so this one line is its
        // whole output, with names taken from en_us.json.
        assertEquals("Movement V2 > Dash: G", Play.run("controls").strip());
    }
}
