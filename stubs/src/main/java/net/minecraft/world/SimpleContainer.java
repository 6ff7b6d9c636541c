// Stand-in for Minecraft's SimpleContainer: a fixed-size list of stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    public final NonNullList<ItemStack> items;

    public SimpleContainer(int size) { items = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    public int m_6643_() { return items.size(); }
    public ItemStack m_8020_(int slot) { return items.get(slot); }
    /**
     * Unlike vanilla, a stack above the container's max stack size is stored as is rather than cut
     * down to it.
     */
    public void m_6836_(int slot, ItemStack stack) { items.set(slot, stack); m_6596_(); }
    public ItemStack m_7407_(int slot, int count) { return ContainerHelper.take(items, slot, count); }
    public ItemStack m_8016_(int slot) { ItemStack s = items.get(slot); items.set(slot, ItemStack.f_41583_); return s; }
    public void m_6596_() {}
    public boolean m_6542_(Player player) { return true; }
}
