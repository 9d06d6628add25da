// Stand-in for Minecraft 1.21.1's Registries: here the key of a registry is the registry itself.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;

public final class Registries {
    public static final Registry<EntityType<?>> ENTITY_TYPE = BuiltInRegistries.ENTITY_TYPE;

    private Registries() {}
}
