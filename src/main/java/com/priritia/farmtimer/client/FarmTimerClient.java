package com.priritia.farmtimer.client;

import com.priritia.farmtimer.FarmTimer;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "farmtimer", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public final class FarmTimerClient {
    private FarmTimerClient() {}

    @SubscribeEvent
    public static void registerGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(
                ResourceLocation.fromNamespaceAndPath("farmtimer", "timer_hud"),
                FarmTimerClient::renderHud);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(FarmTimer.SUBMIT_NPC.get(), SubmitNpcRenderer::new);
    }

    /** Compact card HUD: three white pills (player name with a straw-hat icon,
     *  remaining time with a clock icon, farm XP with an EXP badge) on a rounded
     *  card. Drawn at a fixed 0.8 scale at the configured anchor position. */
    private static void renderHud(GuiGraphics g, DeltaTracker delta) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.options.hideGui) return;

        // ---- Values ----
        String nameText = mc.player.getName().getString();

        int sec = ClientTimerState.getDisplaySeconds();
        final String timerText;
        final int timerColor;
        if (sec > 0) {
            int h = sec / 3600;
            int m = (sec % 3600) / 60;
            int s = sec % 60;
            timerText = String.format("%d:%02d:%02d", h, m, s);
            if (sec > 300) timerColor = 0xFF2E9E5B;        // green > 5 min
            else if (sec > 60) timerColor = 0xFFD98324;     // orange 1–5 min
            else {
                // System time divided by 400 ms flips parity, so the red text toggles every 0.4 s.
                boolean on = (System.currentTimeMillis() / 400) % 2 == 0;
                timerColor = on ? 0xFFD83A3A : 0xFF8E2626;  // red blink <1 min
            }
        } else {
            // Zero, and any predicted value at or below zero, always show 0:00:00 in solid red.
            timerText = "0:00:00";
            timerColor = 0xFFD83A3A;
        }

        int exp = ClientTimerState.getFarmXp();
        String expText = String.valueOf(exp);

        Font font = mc.font;
        int lineH = font.lineHeight;

        // ---- Fixed layout (px) ----
        final float scale = 0.8f;
        final int iconR = 6;                   // avatar icon radius
        final String EXP_LABEL = "EXP";
        // The icon column must fit both a disc of diameter 2*iconR+1 and the EXP label with 2 px
        // margin on each side.
        int colW = Math.max(iconR * 2 + 1, font.width(EXP_LABEL) + 4);
        int gapIP = 3;                         // icon ↔ pill gap
        int pillPadX = 6, pillPadV = 3;
        int rowH = lineH + pillPadV * 2;       // pill height
        int rowGap = 3;
        int cardPad = 3;

        // All three pills share the widest text so their right edges line up; the card grows with
        // long player names.
        int innerTextW = Math.max(font.width(nameText),
                Math.max(font.width(timerText), font.width(expText)));
        int pillW = innerTextW + pillPadX * 2;
        int rowW = colW + gapIP + pillW;       // row content width
        int cardW = rowW + cardPad * 2;        // unscaled card
        // Example with lineHeight 9: rowH = 15, cardH = 15*3 + 3*2 + 3*2 = 57 unscaled, about 45.6
        // px on screen.
        int cardH = rowH * 3 + rowGap * 2 + cardPad * 2;

        // ---- Anchor placement (unscaled px → scaled screen px) ----
        final String anchor = FarmTimerClientConfig.HUD_ANCHOR.get();
        final int offsetX = FarmTimerClientConfig.HUD_OFFSET_X.get();
        final int offsetY = FarmTimerClientConfig.HUD_OFFSET_Y.get();
        float screenX;
        // Any anchor string other than the three known ones falls back to top_right.
        switch (anchor) {
            case "top_left":
                // top_left applies offsetX directly, in screen pixels, not scaled by 0.8.
                screenX = offsetX;
                break;
            case "top_center":
                // top_center ignores offsetX entirely.
                screenX = (g.guiWidth() - cardW * scale) / 2f;
                break;
            case "top_right":
            default:
                // Right edge minus the full scaled card width minus the configured inset.
                screenX = g.guiWidth() - cardW * scale - offsetX;
                break;
        }
        // offsetY is in screen pixels and applies for every anchor.
        float screenY = offsetY;

        // The translate runs before the scale, so the offsets stay in screen pixels while
        // everything drawn afterwards shrinks to 0.8; popPose must match so later layers are
        // unaffected.
        g.pose().pushPose();
        g.pose().translate(screenX, screenY, 0);
        g.pose().scale(scale, scale, 1.0f);
        // Everything below is drawn in scaled coordinates starting at (0,0).

        // ---- Card: rounded panel + drop shadow ----
        int cx0 = 0, cy0 = 0, cx1 = cardW, cy1 = cardH;
        final int CARD_BG     = 0xFFF6B0CE;
        final int CARD_BORDER = 0xFFE07AA8;
        final int CARD_SHEEN  = 0xFFFCDDEC;
        final int SHADOW      = 0x55000000;
        final int PILL        = 0xFFFFFFFF;
        final int TEXT_DARK   = 0xFF40323B;

        // Shadow (soft offset).
        rfill(g, cx0 + 2, cy0 + 3, cx1 + 2, cy1 + 3, SHADOW);
        // Card body.
        rfill(g, cx0, cy0, cx1, cy1, CARD_BG);
        // The border is drawn over the body using the same chamfered corners so both outlines line
        // up.
        rborder(g, cx0, cy0, cx1, cy1, CARD_BORDER);
        // Inner top sheen.
        g.fill(cx0 + 4, cy0 + 1, cx1 - 4, cy0 + 2, CARD_SHEEN);

        // ---- Rows ----
        int rx = cx0 + cardPad;
        int ry1 = cy0 + cardPad;               // row 1: name / straw hat
        int ry2 = ry1 + rowH + rowGap;         // row 2: timer / clock
        int ry3 = ry2 + rowH + rowGap;         // row 3: exp / EXP badge
        int pillX0 = rx + colW + gapIP;
        int pillX1 = pillX0 + pillW;
        rfill(g, pillX0, ry1, pillX1, ry1 + rowH, PILL);
        rfill(g, pillX0, ry2, pillX1, ry2 + rowH, PILL);
        rfill(g, pillX0, ry3, pillX1, ry3 + rowH, PILL);

        int ccx = rx + colW / 2;               // icon column centre x
        int textX = pillX0 + pillPadX;
        // Vertically centres text within the pill; with rowH = lineH + 6 this is always a 3 px
        // inset.
        int textY1 = ry1 + (rowH - lineH) / 2;
        int textY2 = ry2 + (rowH - lineH) / 2;
        int textY3 = ry3 + (rowH - lineH) / 2;

        // ---- Icon 1: straw hat ----
        int acy = ry1 + rowH / 2;
        // The disc one pixel larger in white acts as an outline ring behind the coloured disc.
        disc(g, ccx, acy, iconR + 1, 0xFFFFFFFF);
        disc(g, ccx, acy, iconR, 0xFFFCEFC8);
        // Pixel straw hat: crown, band, brim.
        int hx = ccx, hy = acy + 1;
        final int STRAW = 0xFFE8C16A;
        final int STRAW_DARK = 0xFFCB9B49;
        final int BAND = 0xFFE7607F;
        g.fill(hx - 2, hy - 5, hx + 3, hy - 4, STRAW);             // crown top
        g.fill(hx - 3, hy - 4, hx + 4, hy - 1, STRAW);             // crown
        g.fill(hx - 3, hy - 1, hx + 4, hy, BAND);                  // hat band
        g.fill(hx - 6, hy, hx + 7, hy + 1, STRAW);                 // brim
        g.fill(hx - 5, hy + 1, hx + 6, hy + 2, STRAW_DARK);        // brim shadow
        g.drawString(font, nameText, textX, textY1, TEXT_DARK, false);

        // ---- Icon 2: clock ----
        int ccy = ry2 + rowH / 2;
        disc(g, ccx, ccy, iconR + 1, 0xFFFFFFFF);
        disc(g, ccx, ccy, iconR, 0xFF5CB8E8);
        disc(g, ccx, ccy, iconR - 2, 0xFFFFFFFF);
        // Clock hands.
        g.fill(ccx, ccy - 3, ccx + 1, ccy + 1, 0xFF33414A);
        g.fill(ccx, ccy, ccx + 3, ccy + 1, 0xFF33414A);
        g.fill(ccx, ccy, ccx + 1, ccy + 1, 0xFF1E2830); // centre pin
        g.drawString(font, timerText, textX, textY2, timerColor, false);

        // ---- Row 3: EXP badge in the left column ----
        final int EXP_PILL = 0xFFE8B84B;
        final int EXP_PILL_BORDER = 0xFFB98A1E;
        // The badge is inset 1 px top and bottom so it reads as smaller than the white pills.
        rfill(g, rx, ry3 + 1, rx + colW, ry3 + rowH - 1, EXP_PILL);
        rborder(g, rx, ry3 + 1, rx + colW, ry3 + rowH - 1, EXP_PILL_BORDER);
        int lblW = font.width(EXP_LABEL);
        g.drawString(font, EXP_LABEL, rx + (colW - lblW) / 2, textY3, 0xFF4A3A12, false);
        // Value inside the row-3 pill.
        g.drawString(font, expText, textX, textY3, 0xFF2E9E5B, false);

        // This pop must stay paired with the push above, or the pose stack leaks into later GUI
        // layers.
        g.pose().popPose();
    }

    /** Filled circle as horizontal fill scanlines. {@code r} is the pixel radius. */
    private static void disc(GuiGraphics g, int cx, int cy, int r, int color) {
        for (int dy = -r; dy <= r; dy++) {
            // The half-width per scanline comes from the circle equation; for r = 6 and dy = ±6 it
            // gives w = 0, a single pixel.
            int w = (int) Math.round(Math.sqrt(r * r - dy * dy));
            // The +1 makes the right edge inclusive, so each row is 2w+1 pixels wide and centred
            // on cx.
            g.fill(cx - w, cy + dy, cx + w + 1, cy + dy + 1, color);
        }
    }

    /** Chamfered ("octagon") filled rect — {@link GuiGraphics#fill} has no radius; this
     *  mimics one by inset horizontal/vertical strips + 1px corner steps. */
    private static void rfill(GuiGraphics g, int x0, int y0, int x1, int y1, int c) {
        // Two overlapping crossed strips leave 2x2 corner notches; the four 1 px fills below
        // restore the inner pixel of each notch, giving one-step chamfers. This needs width and
        // height of at least 4.
        g.fill(x0 + 2, y0, x1 - 2, y1, c);
        g.fill(x0, y0 + 2, x1, y1 - 2, c);
        g.fill(x0 + 1, y0 + 1, x0 + 2, y0 + 2, c);
        g.fill(x1 - 2, y0 + 1, x1 - 1, y0 + 2, c);
        g.fill(x0 + 1, y1 - 2, x0 + 2, y1 - 1, c);
        g.fill(x1 - 2, y1 - 2, x1 - 1, y1 - 1, c);
    }

    /** Border-only chamfered rect. */
    private static void rborder(GuiGraphics g, int x0, int y0, int x1, int y1, int c) {
        g.fill(x0 + 2, y0, x1 - 2, y0 + 1, c);
        g.fill(x0 + 2, y1 - 1, x1 - 2, y1, c);
        // Side strips start and stop 2 px from the corners to match the chamfer of rfill.
        g.fill(x0, y0 + 2, x0 + 1, y1 - 2, c);
        g.fill(x1 - 1, y0 + 2, x1, y1 - 2, c);
        g.fill(x0 + 1, y0 + 1, x0 + 2, y0 + 2, c);
        g.fill(x1 - 2, y0 + 1, x1 - 1, y0 + 2, c);
        g.fill(x0 + 1, y1 - 2, x0 + 2, y1 - 1, c);
        g.fill(x1 - 2, y1 - 2, x1 - 1, y1 - 1, c);
    }

}
