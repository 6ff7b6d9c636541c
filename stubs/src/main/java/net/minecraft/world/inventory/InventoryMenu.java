// Stand-in for Minecraft's InventoryMenu: the player's own menu (2x2 grid, armor, inventory, offhand).
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);

    public InventoryMenu(Inventory inv, boolean active, Player owner) {
        super(null, 0);
        m_38897_(new Slot(new SimpleContainer(1), 0, 154, 28) { public boolean m_5857_(ItemStack s) { return false; } });
        for (int i = 0; i < 4; i++) m_38897_(new Slot(craftSlots, i, 98 + i % 2 * 18, 18 + i / 2 * 18));
        for (int i = 0; i < 4; i++) m_38897_(new Slot(inv, 39 - i, 8, 8 + i * 18));
        addInventory(inv, 8, 84);
        m_38897_(new Slot(inv, 40, 77, 62));
    }

    public boolean m_6875_(Player player) { return true; }
    /**
     * Unlike vanilla, quick moves never equip armor or the offhand; stacks only cross between main
     * inventory and hotbar.
     */
    public ItemStack m_7648_(Player player, int index) { return quickMove(player, index, 9, index < 36 ? 36 : 9, index < 36 ? 45 : 36); }
    public void m_6877_(Player player) { super.m_6877_(player); m_150411_(player, craftSlots); }
}
