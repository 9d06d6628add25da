package com.priritia.farmtimer.client;

import com.priritia.farmtimer.entity.SubmitNpc;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

/** Basic humanoid renderer using the player model layer and the default Steve texture. */
public class SubmitNpcRenderer extends HumanoidMobRenderer<SubmitNpc, HumanoidModel<SubmitNpc>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png");

    public SubmitNpcRenderer(EntityRendererProvider.Context context) {
        // The humanoid model is baked from the player layer, which fits the Steve texture;
        // 0.5 is the shadow radius.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(SubmitNpc entity) {
        // Every entity uses the same vanilla texture, with no per-entity skin.
        return TEXTURE;
    }
}
