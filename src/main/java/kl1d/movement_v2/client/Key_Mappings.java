package kl1d.movement_v2.client;

import com.mojang.blaze3d.platform.InputConstants;

import kl1d.movement_v2.Movement_v2;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/**
 * Central place for ALL custom keybindings added by Movement V2.
 *
 * Minecraft groups keybinds by category in the Controls menu.
 * This makes our mod fully compatible with the vanilla control screen
 * without needing custom GUI code.
 *
 * The dash input comes from the key registered through this class.
 *
 * NOTE:
 * This class is client-side ONLY.
 */
public class Key_Mappings {

    /**
     * Defines the "Movement V2" category in the Controls menu.
     *
     * - This MUST be registered before using it inside KeyMapping.
     * - This groups all Movement V2 keybinds together in-game.
     */
    public static final KeyMapping.Category CATEGORY =
            KeyMapping.Category.register(
                    Identifier.fromNamespaceAndPath(
                            Movement_v2.MOD_ID,
                            Movement_v2.MOD_ID
                    )
            );

    /**
     * Keybinding used to trigger DASH.
     *
     * KeyMappingHelper.registerKeyMapping registers this properly so:
     * - It shows in the Controls menu
     * - The player can rebind it
     * - The game natively supports conflict detection
     */
    public static KeyMapping dash =
            KeyMappingHelper.registerKeyMapping(
                    new KeyMapping(
                            "key.movement_v2.dash",
                            InputConstants.Type.KEYSYM,
                            InputConstants.KEY_G,
                            CATEGORY
                    )
            );

    /**
     * Called during client initialization.
     *
     * NOTE:
     * Keybindings MUST be registered during mod initialization.
     *
     * - Calling this loads the class, which runs the static registrations above,
     *   so the bindings appear in-game and can be rebound by the player.
     */
    public static void registerKeyMappings() {
        // The body only logs. The real work is done by the static initializers, which run when
        // this call first loads the class. They run in textual order, so CATEGORY is registered
        // before dash uses it.
        Movement_v2.LOGGER.info("Keys Registered");
    }
}
