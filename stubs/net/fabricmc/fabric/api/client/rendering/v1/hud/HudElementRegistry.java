// Stand-in for Fabric API's HUD element registry: an ordered list of HUD elements, drawn in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.CROSSHAIR));
    // The crosshair itself is not drawn: no renderer runs here.
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((graphics, partialTick) -> { }));

    private HudElementRegistry() {
    }

    public static void attachElementAfter(Identifier before, Identifier id, HudElement element) {
        int index = IDS.indexOf(before);
        if (index < 0) throw new IllegalArgumentException("No HUD element " + before);
        IDS.add(index + 1, id);
        ELEMENTS.add(index + 1, element);
    }

    /** Draws every element in order; the host game calls this each frame. */
    public static void render(GuiGraphicsExtractor graphics, float partialTick) {
        ELEMENTS.forEach(element -> element.render(graphics, partialTick));
    }

    public interface HudElement {
        void render(GuiGraphicsExtractor graphics, float partialTick);
    }
}
