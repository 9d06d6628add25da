// Stand-in for Minecraft 1.21.1's Font: an AWT font that measures and draws GUI text.
package net.minecraft.client.gui;

import java.awt.font.FontRenderContext;

public class Font {
    public final int lineHeight = 9;
    final java.awt.Font awtFont = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8);

    public int width(String text) {
        // Widths come from AWT sans-serif, not Minecraft's glyph widths.
        return (int) Math.ceil(awtFont.getStringBounds(text, new FontRenderContext(null, false, false)).getWidth());
    }
}
