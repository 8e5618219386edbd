// Stand-in for Minecraft's player (both the client's local player and the base of the server's).
// No physics runs: position and motion stay as last set.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public class Player {
    /** Set when the server changed the motion; the host game then sends it to the client. */
    public boolean hurtMarked;
    private final UUID uuid;
    private final Vec3 position;
    private Vec3 deltaMovement = new Vec3(0, 0, 0);
    private boolean onGround;
    private boolean fallFlying;
    private boolean sprinting;
    private float yRot;

    public Player(UUID uuid, Vec3 position) {
        this.uuid = uuid;
        this.position = position;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isFallFlying() {
        return fallFlying;
    }

    public void setFallFlying(boolean fallFlying) {
        this.fallFlying = fallFlying;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }
}
