/*
 * Defines the server-side, per-world settings read by the timer, the decay tick, the clear
 * celebration and bread submission. All values are built into one spec in the static block, under
 * two sections: "timer" and "submit_npc". register attaches the spec as a SERVER config with a
 * fixed file name. Callers read values through each field's get().
 */
package com.priritia.farmtimer;

import java.util.List;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public final class FarmTimerConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.IntValue START_SECONDS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> BREAD_VALUES;
    public static final ModConfigSpec.IntValue DEFAULT_BREAD_SECONDS;
    public static final ModConfigSpec.IntValue AUTO_DECAY_PER_SECOND;
    public static final ModConfigSpec.BooleanValue CLEAR_EFFECTS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        b.comment("Farm Timer - streamer survival model. Edit and reload (re-tunable without rebuild).");
        b.push("timer");
        // Only used for a first-join grant, so changing it does not alter timers that are already
        // saved.
        START_SECONDS = b.comment("Seconds granted to each player on FIRST join (existing/saved players keep their value).",
                "Default 360000 = 100 hours. Goal: drive this to 0 by submitting bread = cleared/escape.")
                .defineInRange("startSeconds", 360000, 0, Integer.MAX_VALUE);

        // Applied once per 20 server ticks by the tick handler, limited to 0..100000.
        AUTO_DECAY_PER_SECOND = b.comment("Auto-decrement per real second while online (1.0/s default, 0 = OFF).",
                "Bread submission accelerates the decrease; donations increase. HUD counts down live.")
                .defineInRange("autoDecayPerSecond", 1, 0, 100_000);

        CLEAR_EFFECTS = b.comment("Enable the 0-reach celebration (server broadcast + sound + particle + persistent 'cleared' tag/score).")
                .define("clearEffects", true);
        b.pop();

        b.push("submit_npc");
        // Each list entry must be a String containing "="; new entries default to
        // "minecraft:bread=60", and the list may be empty.
        BREAD_VALUES = b.comment("Bread -> seconds subtracted per item, one entry per line as 'itemId=seconds'.",
                        "v1.1 balance (concept 3-2): lvl1 60s, lvl2 150s, lvl3 360s, lvl4 720s, lvl5 1200s.",
                        "Replace with the real per-level bread/crop item ids (Croptopia / FarmersDelight / Mystical Agriculture).")
                .defineListAllowEmpty("breadValues", List.of(
                        "minecraft:bread=60",
                        "farmersdelight:egg_sandwich=60",
                        "farmersdelight:hamburger=150",
                        "croptopia:toast=360",
                        "croptopia:toast_sandwich=720",
                        "croptopia:cinnamon_roll=1200"
                ), () -> "minecraft:bread=60", o -> o instanceof String s && s.contains("="));

        // A value of 0 means unlisted items subtract nothing.
        DEFAULT_BREAD_SECONDS = b.comment("Fallback seconds subtracted per item for any food/bread not listed above (0 = ignore unlisted).")
                .defineInRange("defaultBreadSeconds", 0, 0, 100_000);
        b.pop();

        SPEC = b.build();
    }

    private FarmTimerConfig() {}

    public static void register(ModContainer container) {
        // SERVER type makes this a per-world config loaded with the server, stored under the given
        // file name.
        container.registerConfig(ModConfig.Type.SERVER, SPEC, "farmtimer-server.toml");
    }
}
