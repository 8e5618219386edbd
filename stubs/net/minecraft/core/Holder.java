// Stand-in for Minecraft's registry holder: holds a registered value.
package net.minecraft.core;

public record Holder<T>(T value) {
}
