// Stand-in for Minecraft 1.21.1's Entity.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    private final Set<String> tags = new HashSet<>();
    private final Random random = new Random();
    protected UUID uuid = UUID.randomUUID();
    protected double x;
    protected double y;
    protected double z;
    private Component customName;

    protected Entity(EntityType<?> type, Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public Random getRandom() {
        return random;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setCustomName(Component name) {
        customName = name;
    }

    public Component getCustomName() {
        return customName;
    }

    /**
     * Ignored here; the game keeps the flag and sends it to clients.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public boolean isPushable() {
        // Always true here; the game's base Entity says false and living entities check their
        // state.
        return true;
    }

    protected void doPush(Entity entity) {
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }
}
