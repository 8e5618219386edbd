// Stand-in for Fabric API's server networking: decodes payload bytes and calls the receiver for their id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public final class ServerPlayNetworking {
    private static final Map<Identifier, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends CustomPacketPayload> void registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(type.id(), handler);
    }

    /** Decodes bytes sent by a player's client with the registered codec and hands them to the receiver. */
    @SuppressWarnings("unchecked")
    public static void receive(Identifier id, FriendlyByteBuf buf, ServerPlayer player, MinecraftServer server) {
        PlayPayloadHandler<CustomPacketPayload> handler = (PlayPayloadHandler<CustomPacketPayload>) RECEIVERS.get(id);
        if (handler == null) throw new IllegalStateException("No receiver registered for " + id);
        handler.receive(PayloadTypeRegistry.serverboundPlay().<CustomPacketPayload>codec(id).decode(buf), new Context(player, server));
    }

    public interface PlayPayloadHandler<T extends CustomPacketPayload> {
        void receive(T payload, Context context);
    }

    public record Context(ServerPlayer player, MinecraftServer server) {
    }
}
