// Stand-in for Minecraft 1.21.1's HumanoidMobRenderer: a model and a texture per entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class HumanoidMobRenderer<T extends Entity, M extends HumanoidModel<T>> {
    /**
     * The arguments are ignored here; the game keeps the model and shadow.
     */
    protected HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
    }

    public abstract ResourceLocation getTextureLocation(T entity);
}
