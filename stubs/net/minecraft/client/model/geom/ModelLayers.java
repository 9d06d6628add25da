// Stand-in for Minecraft 1.21.1's ModelLayers: model layer ids.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ResourceLocation PLAYER = ResourceLocation.withDefaultNamespace("player");

    private ModelLayers() {}
}
