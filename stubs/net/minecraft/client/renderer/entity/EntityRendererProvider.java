// Stand-in for Minecraft 1.21.1's EntityRendererProvider.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    HumanoidMobRenderer<T, ?> create(Context context);

    class Context {
        /**
         * Takes a plain id, unlike the game's ModelLayerLocation, and bakes no model data.
         */
        public ModelPart bakeLayer(ResourceLocation layer) {
            return new ModelPart(layer);
        }
    }
}
