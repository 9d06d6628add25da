/*
 * Tests what the local client sees after server commands. It reads the values held in
 * ClientTimerState. It also finds the HUD card and its time text by scanning the image from
 * Minecraft.renderGui for exact ARGB pixels. Positions are window pixels, which are GUI units
 * times the scale of 2 that renderGui uses.
 */
package com.priritia.farmtimer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priritia.farmtimer.client.ClientTimerState;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

class FarmTimerClientTest {
    /**
     * box counts a pixel only when all 32 bits match, alpha included.
     */
    private static final int CARD_BORDER = 0xFFE07AA8;
    private static final int GREEN = 0xFF2E9E5B;
    private static final int RED = 0xFFD83A3A;

    @TempDir
    Path world;

    /**
     * Re-registers both configs with their defaults, so a HUD layout written by one test does not
     * carry into the next.
     */
    @AfterEach
    void defaultConfigs() throws IOException {
        TestHost.configs(null, null);
    }

    /** minX, minY, maxX, maxY of the pixels of that colour; maxX is -1 when there are none. */
    private static int[] box(int argb) {
        BufferedImage window = Minecraft.getInstance().renderGui();
        int[] box = {Integer.MAX_VALUE, Integer.MAX_VALUE, -1, -1};
        for (int y = 0; y < window.getHeight(); y++) {
            for (int x = 0; x < window.getWidth(); x++) {
                if (window.getRGB(x, y) != argb) continue;
                box = new int[] {Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
            }
        }
        return box;
    }

    @Test
    void timerAndFarmXpReachTheLocalClient() {
        MinecraftServer server = TestHost.server(world);
        ServerPlayer steve = server.join("Steve");
        server.join("Alex");
        steve.getPersistentData().putInt("farmxp", 42);
        TestHost.console(server, "farmtimer set Steve 500");
        TestHost.console(server, "farmtimer set Alex 9");
        // The client state holds Steve's 500 and 42, not the 9 that is set for Alex afterwards.
        assertEquals(500, ClientTimerState.getSeconds());
        assertEquals(42, ClientTimerState.getFarmXp());
    }

    @Test
    void cardSitsAtTheRightEdgeByDefaultAndAtOffsetXWithTopLeft() throws IOException {
        TestHost.server(world).join("Steve");
        // In the 854-pixel-wide window, 843 is the rightmost border pixel, so the card stops 10
        // pixels short of the last column, 853.
        assertEquals(843, box(CARD_BORDER)[2]);
        TestHost.configs(null, "[hud]\nanchor = \"top_left\"\noffsetX = 20\n");
        // An offsetX of 20 GUI units becomes 20 × 2 = 40 window pixels at the card's left edge.
        assertEquals(40, box(CARD_BORDER)[0]);
        Minecraft.getInstance().options.hideGui = true;
        assertEquals(-1, box(CARD_BORDER)[2]);
        Minecraft.getInstance().options.hideGui = false;
    }

    @Test
    void timeColourFollowsTheTimeLeft() {
        MinecraftServer server = TestHost.server(world);
        server.join("Steve");
        int expRowTop = box(GREEN)[3] - 10;
        assertTrue(box(GREEN)[1] < expRowTop);
        TestHost.console(server, "farmtimer set Steve 0");
        assertTrue(box(GREEN)[1] > expRowTop);
        assertTrue(box(RED)[1] < expRowTop);
    }
}
