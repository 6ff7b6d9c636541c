// Stand-in for Minecraft's ItemCombinerMenu: input slots, one result slot, then player inventory and hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
    public final SimpleContainer inputSlots, resultSlots = new SimpleContainer(1);
    protected final ContainerLevelAccess access;

    protected ItemCombinerMenu(MenuType<?> type, int id, Inventory inv, ContainerLevelAccess access, int[] xs, int y, int resultX) {
        super(type, id);
        this.access = access;
        inputSlots = new SimpleContainer(xs.length);
        for (int i = 0; i < xs.length; i++) m_38897_(new Slot(inputSlots, i, xs[i], y));
        m_38897_(new Slot(resultSlots, 0, resultX, y) { public boolean m_5857_(ItemStack s) { return false; } });
        addInventory(inv, 8, 84);
    }

    public int m_266562_() { return inputSlots.m_6643_(); }
    /**
     * Unlike vanilla, a stack that fits no input slot is not shuffled between the main inventory
     * and the hotbar.
     */
    public ItemStack m_7648_(Player player, int index) { return quickMove(player, index, m_266562_() + 1, 0, m_266562_()); }
    public void m_6877_(Player player) { super.m_6877_(player); m_150411_(player, inputSlots); }
}
