// Stand-in for Minecraft's ItemEntity (the real game is not served here): an item stack lying in the world.
package net.minecraft.world.entity.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(level, x, y, z);
        this.stack = stack;
    }

    public ItemStack getItem() { return stack; }

    @Override
    public String toString() {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()) + " at " + getX() + " " + getY() + " " + getZ();
    }
}
