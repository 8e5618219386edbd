package kl1d.movement_v2;

import net.minecraft.resources.Identifier;

/**
 * Shared packet definitions for the "Movement V2" mod.
 *
 * Fabric uses an {@link net.minecraft.resources.Identifier}
 * to uniquely map custom payloads.
 * These IDs exist on both the client and the server so they can talk to each other
 * in the same language.
 *
 * Naming structure:
 *   modid:payload_name
 *
 * Example:
 *   movement_v2:dash
 *   movement_v2:double_jump
 *
 * Why this matters:
 * - The same ID must be used on both sides when registering the channel.
 * - Client + Server must agree on these identifiers or custom payloads will break.
 *
 * NOTE:
 * - These IDs use the mod's namespace ("movement_v2").
 * - If you ever rename your mod, update this namespace or packets will silently mismatch.
 */
public class MovementPackets {

    /**
     * Packet used when the player activates the Dash ability.
     *
     * - This is sent CLIENT -> SERVER.
     * - Server uses this ID to listen for dash packets.
     * - Client uses it when sending dash data to the server.
     */
    public static final Identifier DASH_PACKET_ID = Identifier.fromNamespaceAndPath("movement_v2", "dash");

    /**
     * Packet used when the player performs a Double Jump.
     *
     * Sent CLIENT -> SERVER.
     *
     * Works the same way as dash, but with its own unique channel so they don't
     * conflict or overlap in the networking system.
     */
    public static final Identifier DOUBLE_JUMP_PACKET_ID = Identifier.fromNamespaceAndPath("movement_v2", "double_jump");
}
