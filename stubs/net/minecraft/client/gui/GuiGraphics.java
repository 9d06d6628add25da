// Stand-in for Minecraft 1.21.1's GuiGraphics: draws the GUI onto an image of the window.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public class GuiGraphics {
    private final Graphics2D graphics;
    private final int guiWidth;
    private final int guiScale;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage window, int guiScale) {
        this.graphics = window.createGraphics();
        this.guiWidth = window.getWidth() / guiScale;
        this.guiScale = guiScale;
    }

    public int guiWidth() {
        return guiWidth;
    }

    public PoseStack pose() {
        return pose;
    }

    /** Fills the rectangle between the two corners with an ARGB colour. */
    public void fill(int x0, int y0, int x1, int y1, int color) {
        use(color);
        graphics.fill(new Rectangle2D.Float(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0)));
    }

    /** Draws text with its top left corner at (x, y); returns the x where it ends. */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        // dropShadow is ignored; Minecraft draws a shadow when it is true.
        use(color);
        graphics.setFont(font.awtFont);
        graphics.drawString(text, x, y + 7);
        return x + font.width(text);
    }

    private void use(int color) {
        AffineTransform transform = AffineTransform.getScaleInstance(guiScale, guiScale);
        transform.concatenate(pose.last());
        graphics.setTransform(transform);
        graphics.setColor(new Color(color, true));
    }
}
