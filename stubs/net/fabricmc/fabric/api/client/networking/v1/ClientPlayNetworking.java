// Stand-in for Fabric API's client networking: encodes a payload and sends its bytes to the server.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.Unpooled;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /** The server reads the bytes on its next tick, as the player of this client's connection. */
    public static void send(CustomPacketPayload payload) {
        Identifier id = payload.type().id();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        PayloadTypeRegistry.serverboundPlay().<CustomPacketPayload>codec(id).encode(buf, payload);
        ServerGamePacketListenerImpl connection = Minecraft.getInstance().connection;
        connection.server.execute(() -> ServerPlayNetworking.receive(id, buf, connection.player, connection.server));
    }
}
