// Stand-in for Minecraft's BarrelBlock: an entity block (the mod's subclass supplies the block entity).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BarrelBlock extends BaseEntityBlock {
    public BarrelBlock(Properties p) { super(p); }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) { return null; }
}
