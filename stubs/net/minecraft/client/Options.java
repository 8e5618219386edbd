// Stand-in for Minecraft's client options: the game's key list with its movement keys, and the camera.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

/**
 * Keeps only five movement keys and the camera, and saves nothing; Minecraft's Options holds many
 * more keys and stores them in a file.
 */
public class Options {
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final KeyMapping keyUp = movementKey("key.forward", InputConstants.KEY_W);
    public final KeyMapping keyLeft = movementKey("key.left", InputConstants.KEY_A);
    public final KeyMapping keyDown = movementKey("key.back", InputConstants.KEY_S);
    public final KeyMapping keyRight = movementKey("key.right", InputConstants.KEY_D);
    public final KeyMapping keyJump = movementKey("key.jump", InputConstants.KEY_SPACE);
    private CameraType cameraType = CameraType.FIRST_PERSON;

    private KeyMapping movementKey(String name, int key) {
        KeyMapping mapping = new KeyMapping(name, InputConstants.Type.KEYSYM, key, KeyMapping.Category.MOVEMENT);
        keyMappings.add(mapping);
        return mapping;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
