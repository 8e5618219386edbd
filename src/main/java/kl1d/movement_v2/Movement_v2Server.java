package kl1d.movement_v2;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side networking + enforcement layer for the Movement V2 mod.
 *
 * The client is NOT allowed to directly modify velocity.
 * Instead, clients only REQUEST movement changes through packets.
 *
 *
 * Conceptual Flow:
 *
 *   Client Input
 *       ↓
 *   Client sends request packet
 *       ↓
 *   Server validates
 *       ↓
 *   Server updates Vec3 deltaMovement
 *       ↓
 *   Server syncs motion back to client
 *
 *
 * Why this exists:
 * - Prevents speed hacks / flying exploits
 * - Ensures authoritative world simulation
 * - Keeps client and server physics consistent
 */
public class Movement_v2Server implements ModInitializer {

    /**
     * Base horizontal dash speed.
     *
     * This number directly controls how strong the dash feels.
     */
    private static final double DASH_SPEED = 0.7;

    /**
     * Dash cooldown measured in ticks (20 ticks = 1 second).
     *
     * This prevents spamming dash each tick.
     */
    private static final int DASH_COOLDOWN_TICKS = 25;

    /**
     * Sets vertical velocity no matter what the payload says. It must equal the client's
     * DOUBLE_JUMP_POWER, or the predicted jump and the server's jump will disagree.
     */
    private static final double DOUBLE_JUMP_POWER = 0.42;

    /**
     * Allowed deviation of the requested dash speed from DASH_SPEED.
     */
    private static final double MAX_DASH_SPEED_ERROR = 0.05;

    /**
     * Safety cap for double-jump horizontal input.
     *
     * Double jump should preserve/air-control movement, not fire the player like dash.
     * 1.25 blocks/tick lets normal walking or sprinting
     * carry the player naturally.
     */
    private static final double MAX_DOUBLE_JUMP_HORIZONTAL_SPEED = 1.25;

    /**
     * Maps:
     *   Player UUID -> Last Tick the player dashed
     *
     * Used to enforce server-side cooldowns.
     */
    private final Map<UUID, Integer> lastDashTick = new HashMap<>();

    /**
     * Tracks whether the player is allowed to use double jump.
     * Set to true when the player lands, set to false after they use it.
     */
    private final Map<UUID, Boolean> canDoubleJump = new HashMap<>();


    /**
     * Called from Movement_v2#onInitialize.
     *
     * Registers the server-side payload types, receivers and events.
     */
    @Override
    public void onInitialize() {

        /*
           Payload types must be registered before receivers exist.

           serverboundPlay() is used because:
           Client → Server
        */
        PayloadTypeRegistry.serverboundPlay()
                .register(
                        MovementPayloads.DashPayload.TYPE,
                        MovementPayloads.DashPayload.CODEC
                );

        // Register DoubleJumpPayload using the same approach
        PayloadTypeRegistry.serverboundPlay()
                .register(
                        MovementPayloads.DoubleJumpPayload.TYPE,
                        MovementPayloads.DoubleJumpPayload.CODEC
                );

        // Refresh air jump eligibility once the server sees the player on the ground.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // This only ever sets eligibility to true. It runs for every player each tick, and
            // airborne players keep their current value.
            for (ServerPlayer serverPlayer : server.getPlayerList().getPlayers()) {
                if (serverPlayer.onGround()) {
                    canDoubleJump.put(serverPlayer.getUUID(), true);
                }
            }
        });

        // Forget per-player movement state when they leave.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            // Without this, both maps would keep an entry for every player who ever joined. On
            // rejoin the defaults apply: dash is allowed at once, and double jump stays off until
            // the player is seen on the ground.
            UUID playerId = handler.player.getUUID();
            lastDashTick.remove(playerId);
            canDoubleJump.remove(playerId);
        });

        /*
            Dash receiver.

            The API provides:
            - Typed payload
            - Explicit Context
        */
        ServerPlayNetworking.registerGlobalReceiver(
                MovementPayloads.DashPayload.TYPE,
                (payload, context) -> {

                    ServerPlayer player = context.player();

                    // Ensure we have the correct world type.
                    // Binds the level as `level` for the sound and particle calls in the deferred
                    // task.
                    if (!(player.level() instanceof ServerLevel level)) return;

                    /*
                       Ensures execution happens on the server thread.

                       This prevents:
                       - concurrency crashes
                       - world modification outside of the main thread
                    */
                    context.server().execute(() -> {

                        // The plain HashMaps are read and written inside this server-thread task.
                        // All rejections return silently, so the client is not told.
                        if (!canDash(player, payload)) return;

                        // Y is forced to 0 and the whole velocity is replaced, so any falling or
                        // rising motion stops for that tick.
                        Vec3 serverDashVel = new Vec3(payload.x(), 0, payload.z());

                        // Uses the server's tick count, which canDash compares against on the next
                        // request. A respawn restarts the player's own tickCount, but not this one.
                        lastDashTick.put(player.getUUID(), level.getServer().getTickCount());

                        player.setDeltaMovement(serverDashVel);
                        // Setting hurtMarked makes the server send this velocity to the client.
                        player.hurtMarked = true;

                        level.playSound(
                                null,
                                player.getX(), player.getY(), player.getZ(),
                                SoundEvents.SPEAR_WOOD_USE.value(),
                                SoundSource.PLAYERS,
                                0.6F,
                                1.5F
                        );

                        // Ten puffs, placed within ±0.25 blocks horizontally and up to 0.5 blocks
                        // up from the player's feet.
                        for (int i = 0; i < 10; i++) {
                            double originX = player.getX() + (level.getRandom().nextDouble() - 0.5) * 0.5;
                            double originY = player.getY() + level.getRandom().nextDouble() * 0.5;
                            double originZ = player.getZ() + (level.getRandom().nextDouble() - 0.5) * 0.5;

                            level.sendParticles(
                                    ParticleTypes.CLOUD,
                                    originX, originY, originZ,
                                    1,
                                    -serverDashVel.x * 0.2, 0, -serverDashVel.z * 0.2,
                                    0
                            );
                        }
                    });
                }
        );

        // Double jump receiver: typed payload plus structured context object.
        ServerPlayNetworking.registerGlobalReceiver(
                MovementPayloads.DoubleJumpPayload.TYPE,
                (payload, context) -> {

                    ServerPlayer player = context.player();

                    // Ensures same world type
                    if (!(player.level() instanceof ServerLevel level)) return;

                    // Must execute on server thread
                    context.server().execute(() -> {

                        if (!canDoubleJump(player)) return;
                        // Eligibility is checked first and only cleared after the payload passes.
                        // A rejected velocity therefore leaves the air jump available for another
                        // try.
                        if (!hasValidDoubleJumpVelocity(payload)) return;

                        // Double jumping disables further jumps until the player lands again.
                        canDoubleJump.put(player.getUUID(), false);

                        // Authoritative server-side velocity modification.
                        player.setDeltaMovement(new Vec3(payload.x(), DOUBLE_JUMP_POWER, payload.z()));

                        // Forces sync to client so both agree on velocity.
                        player.hurtMarked = true;

                        level.playSound(
                                null,
                                player.getX(), player.getY(), player.getZ(),
                                SoundEvents.WIND_CHARGE_BURST.value(),
                                SoundSource.PLAYERS,
                                0.5F, 1.8F
                        );

                        // Six puffs at the player's feet, scattered by up to ±0.15 blocks.
                        for (int i = 0; i < 6; i++) {
                            level.sendParticles(
                                    ParticleTypes.CLOUD,
                                    player.getX(), player.getY(), player.getZ(),
                                    1,
                                    (level.getRandom().nextDouble() - 0.5) * 0.3,
                                    0.1,
                                    (level.getRandom().nextDouble() - 0.5) * 0.3,
                                    0.01
                            );
                        }
                    });
                }
        );
    }

    /**
     * Validates whether the server should allow the requested dash.
     *
     * The client requests movement
     * The server decides whether it is legal
     * If false → the dash is ignored
     */

    private boolean canDash(ServerPlayer player, MovementPayloads.DashPayload payload) {
        // With no entry, the default passes the first dash even at server tick 0, since 0 - (-25) =
        // 25, which is not below 25.
        int lastDash = lastDashTick.getOrDefault(player.getUUID(), -DASH_COOLDOWN_TICKS);
        // Example: last dash at tick 100. At tick 124, 24 < 25 is rejected; at tick 125 the dash
        // is allowed.
        if (player.level().getServer().getTickCount() - lastDash < DASH_COOLDOWN_TICKS) {
            return false;
        }

        Vec3 dashVelocity = new Vec3(payload.x(), 0, payload.z());
        // Only (x, z) length is checked, not direction. A normalized 0.7 client vector passes, and
        // the accepted range is 0.65 to 0.75.
        double speed = dashVelocity.length();

        // NaN and infinite components are rejected here, before they could reach setDeltaMovement.
        return Double.isFinite(payload.x())
                && Double.isFinite(payload.z())
                && Math.abs(speed - DASH_SPEED) <= MAX_DASH_SPEED_ERROR;
    }

    private boolean canDoubleJump(ServerPlayer player) {
        // The getOrDefault of false means a player never seen on the ground cannot double jump.
        return !player.onGround()
                && !player.isFallFlying()
                && canDoubleJump.getOrDefault(player.getUUID(), false);
    }

    private boolean hasValidDoubleJumpVelocity(MovementPayloads.DoubleJumpPayload payload) {
        if (!Double.isFinite(payload.x()) || !Double.isFinite(payload.z())) {
            return false;
        }

        // Only magnitude is capped, not agreement with current motion. Example: (1.0, 0.75) has
        // length 1.25 and is accepted; (1.0, 0.8) is about 1.28 and is rejected.
        return new Vec3(payload.x(), 0, payload.z()).length() <= MAX_DOUBLE_JUMP_HORIZONTAL_SPEED;
    }
}
