// Stand-in for Minecraft's server-side player: a player in a server level.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private final ServerLevel level;

    public ServerPlayer(UUID uuid, Vec3 position, ServerLevel level) {
        super(uuid, position);
        this.level = level;
    }

    public ServerLevel level() {
        return level;
    }
}
