// Stand-in for Minecraft 1.21.1's Level.
package net.minecraft.world.level;

public class Level {
    public final boolean isClientSide;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }
}
