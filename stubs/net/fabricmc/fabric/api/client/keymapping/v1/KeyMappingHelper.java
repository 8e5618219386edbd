// Stand-in for Fabric API's key mapping helper: adds a mod's key mapping to the game's key list.
package net.fabricmc.fabric.api.client.keymapping.v1;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;

public final class KeyMappingHelper {
    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        Minecraft.getInstance().options.keyMappings.add(mapping);
        return mapping;
    }
}
