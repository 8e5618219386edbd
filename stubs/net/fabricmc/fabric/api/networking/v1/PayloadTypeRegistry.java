// Stand-in for Fabric API's payload type registry: keeps each payload's codec by its type's id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry SERVERBOUND_PLAY = new PayloadTypeRegistry();

    private final Map<Identifier, StreamCodec<FriendlyByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry serverboundPlay() {
        return SERVERBOUND_PLAY;
    }

    public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec) {
        codecs.put(type.id(), codec);
    }

    /** The codec registered for this id; an unregistered id throws. */
    @SuppressWarnings("unchecked")
    public <T> StreamCodec<FriendlyByteBuf, T> codec(Identifier id) {
        StreamCodec<FriendlyByteBuf, ?> codec = codecs.get(id);
        if (codec == null) throw new IllegalStateException("No payload type registered for " + id);
        return (StreamCodec<FriendlyByteBuf, T>) codec;
    }
}
