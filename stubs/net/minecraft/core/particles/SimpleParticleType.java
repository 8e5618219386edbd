// Stand-in for Minecraft's particle type: known here by its id alone.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public record SimpleParticleType(Identifier id) {
}
