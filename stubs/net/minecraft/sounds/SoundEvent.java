// Stand-in for Minecraft's sound event: known here by its id alone.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
}
