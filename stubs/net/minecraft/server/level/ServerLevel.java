// Stand-in for Minecraft 1.21.1's ServerLevel: its data storage, and particles shown as lines.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final DimensionDataStorage dataStorage;

    public ServerLevel(DimensionDataStorage dataStorage) {
        super(false);
        this.dataStorage = dataStorage;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public int sendParticles(ResourceLocation type, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        // Prints instead of sending, and returns count; the game returns how many players received
        // it.
        System.out.printf("particles %s x%d at %.1f %.1f %.1f%n", type, count, x, y, z);
        return count;
    }
}
