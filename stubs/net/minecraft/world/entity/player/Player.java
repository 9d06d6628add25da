// Stand-in for Minecraft 1.21.1's Player: holds one main-hand stack.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private ItemStack mainHand = ItemStack.EMPTY;

    protected Player(Level level) {
        super(null, level);
    }

    /**
     * The hand is ignored here; the game keeps separate main and off hands.
     */
    public ItemStack getItemInHand(InteractionHand hand) {
        return mainHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        mainHand = stack;
    }
}
