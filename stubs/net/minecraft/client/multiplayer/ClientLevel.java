// Stand-in for Minecraft's client level. No renderer runs here, so it prints the particles it is given.
package net.minecraft.client.multiplayer;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public void addParticle(SimpleParticleType type, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        System.out.printf("client particle %s at %.2f %.2f %.2f velocity %.3f %.3f %.3f%n",
                type.id(), x, y, z, xSpeed, ySpeed, zSpeed);
    }
}
