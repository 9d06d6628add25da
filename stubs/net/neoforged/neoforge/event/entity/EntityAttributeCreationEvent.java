// Stand-in for NeoForge 21.1's EntityAttributeCreationEvent, and the attributes it registers for each type.
package net.neoforged.neoforge.event.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.neoforged.bus.api.Event;

public class EntityAttributeCreationEvent extends Event {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public void put(EntityType<?> entity, AttributeSupplier map) {
        SUPPLIERS.put(entity, map);
    }

    /**
     * NeoForge's event has no such static lookup.
     */
    public static AttributeSupplier getSupplier(EntityType<?> entity) {
        AttributeSupplier supplier = SUPPLIERS.get(entity);
        if (supplier == null) throw new IllegalStateException("No attributes registered for entity type " + entity);
        return supplier;
    }
}
