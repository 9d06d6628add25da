// Stand-in for Minecraft 1.21.1's Attributes: attribute ids.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final String MAX_HEALTH = "generic.max_health";
    public static final String MOVEMENT_SPEED = "generic.movement_speed";

    private Attributes() {}
}
