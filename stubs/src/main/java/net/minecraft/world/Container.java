// Stand-in for Minecraft's Container: indexed item storage used by slots and menus.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    ItemStack m_7407_(int slot, int count);
    ItemStack m_8016_(int slot);
    void m_6596_();
    boolean m_6542_(Player player);
    default void m_5856_(Player player) {}
    default void m_5785_(Player player) {}
}
