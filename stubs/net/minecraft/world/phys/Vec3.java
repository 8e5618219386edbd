// Stand-in for Minecraft's Vec3: an immutable 3D vector. Yaw 0 faces +z, and yRot agrees with directionFromRotation.
package net.minecraft.world.phys;

public class Vec3 {
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Yaw 0 looks toward +z, yaw 90 toward -x; pitch 90 looks straight down. */
    public static Vec3 directionFromRotation(float xRot, float yRot) {
        double yaw = Math.toRadians(yRot);
        double pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public double length() {
        return Math.sqrt(x * x + y * y + z * z);
    }

    public Vec3 normalize() {
        return scale(1 / length());
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    /** Turns about the vertical axis: yRot(a) takes (0, 0, 1) to (sin a, 0, cos a). */
    public Vec3 yRot(float angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vec3(x * cos + z * sin, y, z * cos - x * sin);
    }

    @Override
    public String toString() {
        return String.format("(%.3f, %.3f, %.3f)", x, y, z);
    }
}
