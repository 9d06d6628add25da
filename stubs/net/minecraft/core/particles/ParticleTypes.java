// Stand-in for Minecraft 1.21.1's ParticleTypes: particle ids.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    /**
     * Plain ids here; the game's constants are particle type objects.
     */
    public static final ResourceLocation TOTEM_OF_UNDYING = ResourceLocation.withDefaultNamespace("totem_of_undying");
    public static final ResourceLocation FIREWORK = ResourceLocation.withDefaultNamespace("firework");

    private ParticleTypes() {}
}
