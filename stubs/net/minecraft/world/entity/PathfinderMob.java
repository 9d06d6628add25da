// Stand-in for Minecraft 1.21.1's PathfinderMob, with what it takes from Mob and LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;

public abstract class PathfinderMob extends Entity {
    private final AttributeSupplier attributes;
    private boolean persistenceRequired;

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // As in the game, a living entity without registered attributes cannot be made.
        attributes = EntityAttributeCreationEvent.getSupplier(type);
        // Called on either side here; the game registers goals only on a server level.
        registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return new AttributeSupplier.Builder();
    }

    protected void registerGoals() {
    }

    public void setPersistenceRequired() {
        persistenceRequired = true;
    }

    public boolean removeWhenFarAway(double distance) {
        return true;
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        // Goes straight to mobInteract; the game's Mob first handles leads and name tags.
        return mobInteract(player, hand);
    }
}
