// Stand-in for Minecraft's sound events: the two the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Holder<SoundEvent> SPEAR_WOOD_USE = sound("spear_wood_use");
    public static final Holder<SoundEvent> WIND_CHARGE_BURST = sound("wind_charge_burst");

    private SoundEvents() {
    }

    /**
     * Builds holders outside any registry, whereas Minecraft registers each sound.
     */
    private static Holder<SoundEvent> sound(String path) {
        return new Holder<>(new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", path)));
    }
}
