// Stand-in for Minecraft 1.21.1's Item; its id is its key in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

public class Item {
}
