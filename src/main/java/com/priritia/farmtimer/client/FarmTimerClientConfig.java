package com.priritia.farmtimer.client;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Client-only config for HUD placement. Values are defined via {@link ModConfigSpec}
 * so they're re-tunable without a rebuild — edit {@code config/farmtimer-client.toml}
 * and reload to apply.
 */
public final class FarmTimerClientConfig {
    public static final ModConfigSpec SPEC;

    /** HUD corner anchor. One of: top_right, top_left, top_center. */
    public static final ModConfigSpec.ConfigValue<String> HUD_ANCHOR;
    /** Horizontal padding (px) from the anchor edge. */
    public static final ModConfigSpec.IntValue HUD_OFFSET_X;
    /** Vertical position from the top (px). */
    public static final ModConfigSpec.IntValue HUD_OFFSET_Y;

    private FarmTimerClientConfig() {}

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("Farm Timer - client HUD placement. Edit and reload (re-tunable without rebuild).");
        b.push("hud");
        HUD_ANCHOR = b
                .comment("HUD anchor corner. Allowed: top_right (default), top_left, top_center.",
                        "top_right is recommended so it sits clear of Xaero's minimap (top-left by default).")
                .define("anchor", "top_right");
        // Zero to 10000 is enforced by the spec; out-of-range file values are corrected on load.
        HUD_OFFSET_X = b
                .comment("Horizontal padding (px) from the anchor edge. For top_right this is the inset from the right side.")
                .defineInRange("offsetX", 5, 0, 10000);
        HUD_OFFSET_Y = b
                .comment("Vertical position (px) from the top of the screen.",
                        "Default 100 keeps the timer below Xaero minimap (~80px) + coordinate line.")
                .defineInRange("offsetY", 5, 0, 10000);
        b.pop();
        SPEC = b.build();
    }

    /** Registers the client config on the given mod container. */
    public static void register(ModContainer container) {
        // CLIENT type means the file stays on each client and is never synced from the server.
        container.registerConfig(ModConfig.Type.CLIENT, SPEC, "farmtimer-client.toml");
    }
}
