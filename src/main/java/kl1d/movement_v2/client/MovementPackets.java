package kl1d.movement_v2.client;

import kl1d.movement_v2.Movement_v2;

import net.minecraft.resources.Identifier;

/*
 Packet identifiers for the client-side networking layer.

 NOTE:
 These IDs MUST EXACTLY MATCH the server identifiers or
 packets will be ignored or cause network mismatch errors.
*/
public class MovementPackets {

    /*
     Identifier for dash packets.

     Identifier.fromNamespaceAndPath():
     - Creates a new namespaced identifier.
    */
    public static final Identifier DASH_PACKET_ID =
            Identifier.fromNamespaceAndPath(Movement_v2.MOD_ID, "dash");

    /*
     Identifier for double-jump packets.

     This is separate from dash so the server
     can tell the packet types apart.
    */
    public static final Identifier DOUBLE_JUMP_PACKET_ID =
            Identifier.fromNamespaceAndPath(Movement_v2.MOD_ID, "double_jump");

}
