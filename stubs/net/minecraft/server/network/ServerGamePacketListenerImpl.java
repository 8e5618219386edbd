// Stand-in for Minecraft's server side of a player's connection: which player and server it joins.
package net.minecraft.server.network;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final MinecraftServer server;

    public ServerGamePacketListenerImpl(ServerPlayer player, MinecraftServer server) {
        this.player = player;
        this.server = server;
    }
}
