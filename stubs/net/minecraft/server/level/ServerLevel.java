// Stand-in for Minecraft's server level. No speaker or renderer runs here, so it prints what is played or sent.
package net.minecraft.server.level;

import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Prints only and ignores except, whereas Minecraft's version sends the sound to nearby
     * players other than except.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.printf("server sound %s (%s) at %.2f %.2f %.2f volume %.1f pitch %.1f%n",
                sound.location(), source, x, y, z, volume, pitch);
    }

    public int sendParticles(SimpleParticleType type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        System.out.printf("server particle %s at %.2f %.2f %.2f count %d delta %.3f %.3f %.3f speed %.2f%n",
                type.id(), x, y, z, count, xDist, yDist, zDist, speed);
        // Minecraft returns how many players it sent the particles to, not the count.
        return count;
    }
}
