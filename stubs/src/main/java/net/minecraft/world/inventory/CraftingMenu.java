// Stand-in for Minecraft's CraftingMenu: result slot 0, 3x3 grid 1-9, then player inventory and hotbar.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
    public final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
    public final SimpleContainer resultSlots = new SimpleContainer(1);
    private final ContainerLevelAccess access;

    public CraftingMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.f_39287_); }

    public CraftingMenu(int id, Inventory inv, ContainerLevelAccess access) {
        super(MenuType.f_39968_, id);
        this.access = access;
        m_38897_(new Slot(resultSlots, 0, 124, 35) { public boolean m_5857_(ItemStack s) { return false; } });
        for (int i = 0; i < 9; i++) m_38897_(new Slot(craftSlots, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        addInventory(inv, 8, 84);
    }

    public boolean m_6875_(Player player) { return m_38889_(access, player, Blocks.f_50091_); }
    /**
     * Unlike vanilla, an inventory stack that fits no grid slot is not moved between the main
     * inventory and the hotbar.
     */
    public ItemStack m_7648_(Player player, int index) { return quickMove(player, index, 10, 1, 10); }
    public void m_6877_(Player player) { super.m_6877_(player); m_150411_(player, craftSlots); }
}
