package kl1d.movement_v2.client;

import kl1d.movement_v2.Movement_v2;
import kl1d.movement_v2.MovementPayloads;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side runtime logic ("the brain") for Movement V2.
 *
 * This class is responsible for:
 * - Reading keyboard input (dash + double jump)
 * - Predicting movement so controls feel instant (client-side prediction)
 * - Sending authoritative movement requests to the server
 * - Rendering dash cooldown UI
 * - Spawning local dash particle effects
 *
 * Security notes:
 * - The server is STILL authoritative (see Movement_v2Server).
 */
public class Movement_v2Client implements ClientModInitializer {

    /**
     * Dash speed used by the client-side prediction and sent in dash packets.
     * The server validates the magnitude against its own DASH_SPEED constant.
     */
    private static final double DASH_SPEED = 0.7;

    /**
     * Dash cooldown measured in ticks (20 ticks = 1 second).
     * Prevents dash spam and avoids flooding the server with packets.
     */
    private static final int DASH_COOLDOWN_TICKS = 25;
    /**
     * Client-only copy of the cooldown, separate from the server's lastDashTick. It is set whether
     * or not the server accepts the dash, so the two values must stay equal for the HUD and
     * prediction to match.
     */
    private static int dashCooldown = 0;
    private static final Identifier DASH_COOLDOWN_HUD_ID =
            Identifier.fromNamespaceAndPath(Movement_v2.MOD_ID, "dash_cooldown_hud");


    /**
     * Must equal the server's DOUBLE_JUMP_POWER.
     */
    private static final double DOUBLE_JUMP_POWER = 0.42;

    /**
     * Double jump is AIR ONLY.
     * Vanilla jumps call the jump input while the player is still on the ground.
     * We must:
     * 1) Track whether the player is on the ground.
     * 2) Add a short lockout after leaving the ground before allowing a double jump.
     */
    private static boolean canDoubleJump = false;

    /**
     * Tracks the previous frame's jump key state.
     * Used for rising-edge detection so we only trigger once per key-press.
     *
     * This prevents:
     * - Auto-triggering double jump every frame
     * - Jumping while the key is held
     * - Duplicate jumps if key repeat is buggy
     */
    private static boolean jumpKeyWasPressed = false;

    /**
     * Delay counter between leaving the ground and allowing a double jump.
     *
     * Why 5 Ticks?
     * - Gives enough time for vanilla jump input to be consumed.
     *
     *
     * While the player is on the ground:
     * - jumpDelayTicks = JUMP_LOCKOUT_TICKS
     *
     * Each END_CLIENT_TICK in the air:
     * - If jumpDelayTicks > 0 → decrement and do not allow jump
     * - When it reaches 0 → jumps start working in the air
     */
    private static final int JUMP_LOCKOUT_TICKS = 5;
    /**
     * Starts at 0, then is reset to JUMP_LOCKOUT_TICKS on every grounded tick.
     */
    private static int jumpDelayTicks = 0;

    /**
     * Tracks previous dash key state so we can detect a *new* press
     * (rising edge) instead of triggering every frame.
     */
    private static boolean dashKeyWasPressed = false;


    @Override
    public void onInitializeClient() {
        // Registers keybindings so they appear in Controls > Movement V2.
        Key_Mappings.registerKeyMappings();
        // Drawn right after the vanilla crosshair so the bar sits on top of it.
        HudElementRegistry.attachElementAfter(
                VanillaHudElements.CROSSHAIR,
                DASH_COOLDOWN_HUD_ID,
                (graphics, deltaTracker) -> renderDashCooldown(graphics)
        );

        // Runs once per client tick (20 times per second).
        ClientTickEvents.END_CLIENT_TICK.register(client -> {

            // Cooldown always counts down, even when not in a world.
            if (dashCooldown > 0) dashCooldown--;

            // Don't do anything if not in a world.
            if (client.player == null || client.level == null) return;

            // ------------------------
            // Update Double Jump Eligibility
            // ------------------------

            // While the player is on the ground:
            // - Re-enable double jump.
            // - Reset the lockout for the next jump.
            if (client.player.onGround()) {
                // Re-armed on every grounded tick, not just on landing.
                canDoubleJump = true;
                jumpDelayTicks = JUMP_LOCKOUT_TICKS;
            } else {
                // While airborne, count down the lockout until the jump becomes valid.
                if (jumpDelayTicks > 0) {
                    jumpDelayTicks--;
                }
            }

            // ------------------------
            // Dash Input Handling
            // ------------------------

            // The dash key state is polled every tick.
            boolean isDashPressed = Key_Mappings.dash.isDown();

            // Trigger dash only when:
            // - The key is pressed THIS tick
            // - The key was NOT pressed LAST tick (rising edge)
            // - The cooldown has finished
            if (isDashPressed && !dashKeyWasPressed && dashCooldown == 0) {

                boolean pressingForward = client.options.keyUp.isDown();
                boolean pressingBack    = client.options.keyDown.isDown();
                boolean pressingLeft    = client.options.keyLeft.isDown();
                boolean pressingRight   = client.options.keyRight.isDown();

                // Opposite keys cancel: forward plus back gives 0, and with no sideways input that
                // falls through to the look-direction dash.
                float forwardInput = 0f;
                if (pressingForward) forwardInput += 1f;
                if (pressingBack)    forwardInput -= 1f;

                float sidewaysInput = 0f;
                if (pressingLeft)    sidewaysInput += 1f;
                if (pressingRight)   sidewaysInput -= 1f;

                Vec3 dashVelocity;

                /*
                 * Dash Direction Priority:
                 *
                 * 1) If ONLY Back is pressed → Dash backwards relative to player facing
                 * 2) If NO movement keys → Dash where player is looking (horizontal only)
                 * 3) If any other movement keys → Dash in the direction the player is moving
                 */

                if (pressingBack
                        && !pressingForward
                        && !pressingLeft
                        && !pressingRight) {

                    // Back-only dash:
                    // Dash backwards relative to the player's facing direction
                    // Taken at pitch 0, so the dash is horizontal with length 0.7 even looking
                    // straight up or down.
                    Vec3 lookDirection = Vec3.directionFromRotation(0, client.player.getYRot());
                    Vec3 backwardDir = new Vec3(-lookDirection.x, 0, -lookDirection.z);
                    dashVelocity = backwardDir.normalize().scale(DASH_SPEED);

                } else if (forwardInput == 0f && sidewaysInput == 0f) {

                    // No net movement input → dash where the player is looking
                    Vec3 lookDirection = Vec3.directionFromRotation(0, client.player.getYRot());
                    Vec3 lookDirH = new Vec3(lookDirection.x, 0, lookDirection.z);
                    dashVelocity = lookDirH.normalize().scale(DASH_SPEED);

                } else {

                    // Movement keys are held → dash in movement direction
                    float yaw = client.player.getYRot();
                    Vec3 inputVector = new Vec3(sidewaysInput, 0, forwardInput);
                    // Turns the local input (x = sideways, z = forward) into world space by yaw.
                    // At yaw 0, forward becomes (0, 0, 1).
                    Vec3 inputVectorYaw = inputVector.yRot(-yaw * ((float)Math.PI / 180f));
                    // Normalizing keeps diagonals the same speed: (1, 0, 1) becomes about (0.495,
                    // 0, 0.495), still length 0.7. That length is what the server's speed check
                    // expects.
                    dashVelocity = inputVectorYaw.normalize().scale(DASH_SPEED);
                }

                // ------------------------
                // Client-Side Dash Prediction
                // ------------------------

                // Apply the dash locally so the movement FEELS instant.
                // The server will later enforce or correct this.
                client.player.setDeltaMovement(dashVelocity);
                client.player.hurtMarked = true;

                // ------------------------
                // Send Dash Request to Server
                // ------------------------

                /*
                 * The client asks the server to authorize the dash.
                 * server is authoritative — client cannot simply set its velocity.
                 */
                ClientPlayNetworking.send(
                        new MovementPayloads.DashPayload(dashVelocity.x, dashVelocity.z)
                );

                // Set right after sending, whether or not the server accepts the dash.
                dashCooldown = DASH_COOLDOWN_TICKS;

                /*
                 * These particles are spawned locally only.
                 */
                for (int i = 0; i < 10; i++) {
                    // Same spread as the server-side puffs, spawned only in this client's level.
                    double originX = client.player.getX() + (client.level.getRandom().nextDouble() - 0.5) * 0.5;
                    double originY = client.player.getY() + client.level.getRandom().nextDouble() * 0.5;
                    double originZ = client.player.getZ() + (client.level.getRandom().nextDouble() - 0.5) * 0.5;

                    client.level.addParticle(
                            ParticleTypes.CLOUD,
                            originX, originY, originZ,
                            -dashVelocity.x * 0.2, 0, -dashVelocity.z * 0.2
                    );
                }
            }

            // Updated every tick, even while the cooldown blocks the dash. A key held through the
            // end of the cooldown does not fire; it must be pressed again.
            dashKeyWasPressed = isDashPressed;

            // ------------------------
            // Jump Handling (Double Jump)
            // ------------------------

            // Vanilla behavior: when the player lands, jump may already be held this tick.
            // The jumpDelayTicks lets vanilla consume its jump before double jump becomes valid.

            boolean isJumpPressed = client.options.keyJump.isDown();

            /*
             * Double jump is allowed ONLY when:
             * - Player is NOT on the ground
             * - canDoubleJump is true (reset on landing, cleared after use)
             * - The landing lockout has finished
             * - Jump key transitions from up -> down (a fresh air jump input)
             * - Player isn't riding elytra
             */
            if (isJumpPressed
                    && !jumpKeyWasPressed
                    && !client.player.onGround()
                    && canDoubleJump
                    && jumpDelayTicks == 0              // IMPORTANT: Must be TRUE for double jump to work
                    && !client.player.isFallFlying()) {

                // Preserve horizontal movement (slightly enhanced when sprinting)
                Vec3 currentVelocity = client.player.getDeltaMovement();
                // The server caps horizontal speed at 1.25. While sprinting, current speed above
                // about 0.89 (1.25 / 1.4) is rejected; otherwise the limit is about 1.14 (1.25 /
                // 1.1).
                double speedMultiplier = client.player.isSprinting() ? 1.4 : 1.1;

                Vec3 doubleJumpVelocity = new Vec3(
                        currentVelocity.x * speedMultiplier,
                        DOUBLE_JUMP_POWER,
                        currentVelocity.z * speedMultiplier
                );

                // Apply locally for responsive feeling
                client.player.setDeltaMovement(doubleJumpVelocity);
                client.player.hurtMarked = true;

                // Send to server for authoritative enforcement
                ClientPlayNetworking.send(
                        new MovementPayloads.DoubleJumpPayload(
                                doubleJumpVelocity.x,
                                doubleJumpVelocity.z
                        )
                );

                // Disable double jump until landing again
                canDoubleJump = false;
            }

            // Tracked every tick so holding jump fires only one air jump.
            jumpKeyWasPressed = isJumpPressed;
        });

    }

        /*
        * Renders a custom horizontal cooldown bar below the crosshair.
        * This is purely a UI element; it does not affect input this tick.
        *
        * Format : Fabric Gui, get Width and Height, render progress bar to show cooldown remaining.
        * */
    private static void renderDashCooldown(GuiGraphicsExtractor graphics) {
        Minecraft client = Minecraft.getInstance();
        // Hidden in third person as well as outside a world.
        if (client.player == null || !client.options.getCameraType().isFirstPerson()) return;
        // Nothing is drawn once the dash is ready.
        if (dashCooldown <= 0) return;

        int barWidth = 28;
        int barHeight = 3;
        int x = (graphics.guiWidth() - barWidth) / 2;
        // Places the bar 11 GUI pixels below the screen centre, just under the crosshair.
        int y = graphics.guiHeight() / 2 + 11;

        // The filled part grows as the cooldown elapses. Example: at 10 ticks left, 28 × (1 −
        // 10/25) = 16.8, which rounds to 17 pixels.
        int readyWidth = Math.round(barWidth * (1.0F - (float)dashCooldown / DASH_COOLDOWN_TICKS));

        // ARGB: translucent black track first, then the cyan progress fill drawn over it.
        graphics.fill(x, y, x + barWidth, y + barHeight, 0x66000000);
        graphics.fill(x, y, x + readyWidth, y + barHeight, 0xCC55FFFF);
    }


}
