// Stand-in for Minecraft's BlockEntity: per-position data with save/load to NBT.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    public Level f_58857_;
    public final BlockPos f_58858_;
    private BlockState blockState;
    public int changes;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { f_58858_ = pos; blockState = state; }

    public BlockPos m_58899_() { return f_58858_; }
    public BlockState m_58900_() { return blockState; }
    /**
     * Only counts calls, unlike Minecraft's setChanged, which marks the chunk unsaved.
     */
    public void m_6596_() { changes++; }
    protected void m_183515_(CompoundTag tag) {}
    public void m_142466_(CompoundTag tag) {}
    public CompoundTag m_187480_() { CompoundTag t = new CompoundTag(); m_183515_(t); return t; }
}
