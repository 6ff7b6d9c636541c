// Stand-in for Minecraft's ItemEntity: a dropped stack at a position.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack;
    public int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) { super(level); m_6034_(x, y, z); this.stack = stack; }

    public ItemStack m_32055_() { return stack; }
    public void m_32060_() { pickupDelay = 10; }
}
