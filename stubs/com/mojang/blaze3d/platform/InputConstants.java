// Stand-in for Minecraft's input constants: the key codes of the keys the mod and the host game use.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_SPACE = 32;
    public static final int KEY_A = 65;
    public static final int KEY_D = 68;
    public static final int KEY_G = 71;
    public static final int KEY_S = 83;
    public static final int KEY_W = 87;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
