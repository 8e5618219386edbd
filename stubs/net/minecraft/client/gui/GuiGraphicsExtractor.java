// Stand-in for Minecraft's GUI drawing surface. No renderer runs here, so it prints each filled rectangle.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
    private final int width;
    private final int height;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("hud fill %d,%d to %d,%d colour #%08X%n", x1, y1, x2, y2, color);
    }
}
