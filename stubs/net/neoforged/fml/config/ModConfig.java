// Stand-in for NeoForge 21.1's ModConfig.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {}

    public enum Type {
        /**
         * NeoForge also has COMMON and STARTUP.
         */
        CLIENT, SERVER
    }
}
