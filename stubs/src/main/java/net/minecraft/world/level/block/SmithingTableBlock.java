// Stand-in for Minecraft's SmithingTableBlock: use opens a SmithingMenu bound to the table's position.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Takes its use from the crafting table stub, so, unlike Minecraft, no smithing-table statistic is
 * awarded.
 */
public class SmithingTableBlock extends CraftingTableBlock {
    public SmithingTableBlock(Properties p) { super(p); }

    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) {
        return new SimpleMenuProvider((id, inv, p) -> new SmithingMenu(id, inv, ContainerLevelAccess.m_39289_(level, pos)), Component.m_237115_("container.upgrade"));
    }
}
