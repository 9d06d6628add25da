// Stand-in for Minecraft 1.21.1's client: its local player, options, font, GUI layers and entity renderers.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.world.entity.EntityType;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public final Options options = new Options();
    public final Font font = new Font();
    public final List<LayeredDraw.Layer> guiLayers = new ArrayList<>();
    public final Map<EntityType<?>, HumanoidMobRenderer<?, ?>> entityRenderers = new HashMap<>();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Draws every GUI layer in order onto an 854x480 window at GUI scale 2. */
    public BufferedImage renderGui() {
        BufferedImage window = new BufferedImage(854, 480, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(window, 2);
        graphics.fill(0, 0, 427, 240, 0xFF6E8B5A);
        for (LayeredDraw.Layer layer : guiLayers) layer.render(graphics, DeltaTracker.ZERO);
        return window;
    }

    public static class Options {
        public boolean hideGui;
    }
}
