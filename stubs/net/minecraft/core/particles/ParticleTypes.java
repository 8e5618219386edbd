// Stand-in for Minecraft's particle types: the one the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final SimpleParticleType CLOUD = new SimpleParticleType(Identifier.fromNamespaceAndPath("minecraft", "cloud"));

    private ParticleTypes() {
    }
}
