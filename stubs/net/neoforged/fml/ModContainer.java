// Stand-in for NeoForge 21.1's ModContainer: the folder a mod's config files live in.
package net.neoforged.fml;

import java.nio.file.Path;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final Path configFolder;

    public ModContainer(Path configFolder) {
        this.configFolder = configFolder;
    }

    /** Reads the spec's values from <configFolder>/<fileName>, writing the defaults there when it is absent. */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) {
        // The type is ignored and the file read at once, unlike NeoForge.
        spec.acceptConfig(configFolder.resolve(fileName));
    }
}
