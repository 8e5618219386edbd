package kl1d.movement_v2;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Networking payloads for Movement V2.
 *
 * Each payload represents a single network message.
 * Fabric requires every payload to have:
 * - A Type (unique ID)
 * - A Codec (how to write/read the data)
 */
public final class MovementPayloads {

    private MovementPayloads() {
        // Utility-only class; prevents instantiation.
    }

    /**
     * Payload for the Dash ability.
     *
     * Contains:
     * - x differences (directional dash amount)
     * - z differences (directional dash amount)
     *
     * The data layout is defined by the StreamCodec instead of manual buffer manipulation.
     */
    public record DashPayload(double x, double z) implements CustomPacketPayload {

        /**
         * Unique packet ID for the payload.
         */
        public static final Type<DashPayload> TYPE =
                new Type<>(MovementPackets.DASH_PACKET_ID);

        /**
         * Encoding/decoding logic.
         *
         * Writes the data to a FriendlyByteBuf and reads it back in the same order.
         */
        public static final StreamCodec<FriendlyByteBuf, DashPayload> CODEC = StreamCodec.of(
                (buf, payload) -> {
                    // Write order must match the read order below: x first, then z, 8 bytes each,
                    // 16 bytes in total. Java evaluates constructor arguments left to right, so
                    // the first readDouble() becomes x.
                    buf.writeDouble(payload.x());
                    buf.writeDouble(payload.z());
                },
                buf -> new DashPayload(buf.readDouble(), buf.readDouble())
        );

        /**
         * Fabric routes the payload by this Type, so returning the dash TYPE is what sends it to
         * the dash receiver.
         */
        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    /**
     * Payload for the Double Jump ability.
     *
     * Same structure as Dash, but with its own ID and type.
     * There is no boolean or extra cooldown value — the server controls all the validation.
     */
    public record DoubleJumpPayload(double x, double z) implements CustomPacketPayload {

        public static final Type<DoubleJumpPayload> TYPE =
                new Type<>(MovementPackets.DOUBLE_JUMP_PACKET_ID);

        /**
         * Same 16-byte x-then-z layout as DashPayload; only the Type tells the two apart on the
         * wire.
         */
        public static final StreamCodec<FriendlyByteBuf, DoubleJumpPayload> CODEC = StreamCodec.of(
                (buf, payload) -> {
                    buf.writeDouble(payload.x());
                    buf.writeDouble(payload.z());
                },
                buf -> new DoubleJumpPayload(buf.readDouble(), buf.readDouble())
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
