/*
 * Checks both serverbound payloads. Each encodes in 16 bytes as two doubles, x then z, and decodes
 * back equal. The dash packet id equals Movement_v2.id("dash"), and each sent payload reaches its
 * own receiver.
 */
package kl1d.movement_v2;

import static kl1d.movement_v2.Play.GAME;
import static kl1d.movement_v2.Play.assertVelocity;
import static kl1d.movement_v2.Play.run;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.junit.jupiter.api.Test;

class PayloadsTest {
    @Test
    void payloadsKeepTheirLayoutAndReachTheirOwnReceivers() {
        assertRoundTrip(MovementPayloads.DashPayload.CODEC, new MovementPayloads.DashPayload(0.25, -0.5));
        assertRoundTrip(MovementPayloads.DoubleJumpPayload.CODEC, new MovementPayloads.DoubleJumpPayload(0.25, -0.5));
        assertEquals(MovementPackets.DASH_PACKET_ID, Movement_v2.id("dash"));

        // A jump sets y to 0.42 while a dash leaves y at 0, so the two assertions tell the
        // receivers apart.
        run("ground on", "tick", "ground off", "send jump 0.5 0", "tick");
        assertVelocity(GAME.serverPlayer, 0.5, 0.42, 0);
        run("send dash 0 0.7", "tick");
        assertVelocity(GAME.serverPlayer, 0, 0, 0.7);
    }

    private static <T> void assertRoundTrip(StreamCodec<FriendlyByteBuf, T> codec, T payload) {
        ByteBuf bytes = Unpooled.buffer();
        codec.encode(new FriendlyByteBuf(bytes), payload);
        // Two 8-byte doubles make 16 bytes; reading 0.25 at offset 0 shows x is written first.
        assertEquals(16, bytes.readableBytes());
        assertEquals(0.25, bytes.getDouble(0), "x first");
        assertEquals(payload, codec.decode(new FriendlyByteBuf(bytes)));
    }
}
