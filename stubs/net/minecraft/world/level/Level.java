// Stand-in for Minecraft's level: what the client and server levels share, here only their random source.
package net.minecraft.world.level;

import java.util.Random;

public abstract class Level {
    private final Random random = new Random();

    public Random getRandom() {
        return random;
    }
}
