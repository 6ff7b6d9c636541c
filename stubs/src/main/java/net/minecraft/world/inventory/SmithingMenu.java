// Stand-in for Minecraft's SmithingMenu: template, base, addition (0-2), result 3, then player inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

public class SmithingMenu extends ItemCombinerMenu {
    public SmithingMenu(int id, Inventory inv) { this(id, inv, ContainerLevelAccess.f_39287_); }

    public SmithingMenu(int id, Inventory inv, ContainerLevelAccess access) { super(MenuType.f_266111_, id, inv, access, new int[]{8, 26, 44}, 48, 98); }

    public boolean m_6875_(Player player) { return m_38889_(access, player, Blocks.f_50625_); }
}
