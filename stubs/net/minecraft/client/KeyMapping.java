// Stand-in for Minecraft's key mapping: a named key in a Controls category, pressed by the key code it is bound to.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final int key;
    private final Category category;
    private boolean down;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }

    public String getName() {
        return name;
    }

    public int getKey() {
        return key;
    }

    public Category getCategory() {
        return category;
    }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = register(Identifier.fromNamespaceAndPath("minecraft", "movement"));

        public static Category register(Identifier id) {
            return new Category(id);
        }

        /** The language key of the category's name on the Controls screen. */
        public String label() {
            return "key.category." + id.namespace() + "." + id.path();
        }
    }
}
