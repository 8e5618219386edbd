package kl1d.movement_v2;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main entrypoint for the Movement V2 mod.
 *
 * This class is loaded automatically by Fabric because it implements {@link ModInitializer}.
 * {@link #onInitialize()} is the supported setup hook for mod startup work.
 *
 * Layer Responsibilities:
 * - This class runs shared (client + server) startup.
 * - Server-side behavior is routed into {@link Movement_v2Server}.
 */
public class Movement_v2 implements ModInitializer {
	/** Mod ID must match:
	 * - fabric.mod.json
	 * - Resource path: assets/movement_v2/...
	 * - Data path: data/movement_v2/...
	 */
	public static final String MOD_ID = "movement_v2";

	/**
	 * Shared logger.
	 *
	 * Use this for common startup logs or shared diagnostics.
	 * Keep it centralized so all launchers / log viewers show one clean namespace.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Shared init; server-side logic is delegated to Movement_v2Server.
		//
		// This should be used for things that must exist on BOTH sides:
		// - item/block/entity registration
		// - config IDs / constants
		// - shared networking payload ID registration
		LOGGER.info("Hello Fabric world! Initializing Movement_v2 Server Modules...");
		// This runs from the common entrypoint, so the server's payload types and listeners are
		// set up wherever the mod loads. Each call registers them again, so this should stay the
		// only call.
		new Movement_v2Server().onInitialize();
	}

	/**
	 * Helper to keep resource IDs consistent across client + server.
	 *
	 * Example: id("dash") -> movement_v2:dash
	 */
	public static Identifier id(String path) {
		// Uses the same namespace as the MovementPackets IDs, so id("dash") equals DASH_PACKET_ID.
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
