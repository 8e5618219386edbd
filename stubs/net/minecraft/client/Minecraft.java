// Stand-in for Minecraft's client: its options, and the player, level and connection of the world it is in.
package net.minecraft.client;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    public Player player;
    public ClientLevel level;
    /** The in-memory link to the server's side of this client's connection. */
    public ServerGamePacketListenerImpl connection;

    public static Minecraft getInstance() {
        return INSTANCE;
    }
}
