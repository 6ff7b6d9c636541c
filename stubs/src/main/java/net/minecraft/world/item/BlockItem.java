// Stand-in for Minecraft's BlockItem: places its block against the clicked face.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties p) { super(p); this.block = block; f_41373_.put(block, this); }

    public Block m_40614_() { return block; }
    public String m_5524_() { return block.m_7705_(); }
    public InteractionResult m_6225_(UseOnContext c) { return m_40576_(new BlockPlaceContext(c)); }

    public InteractionResult m_40576_(BlockPlaceContext c) {
        if (!c.m_7059_()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(c);
        if (state == null) return InteractionResult.FAIL;
        Level level = c.m_43725_();
        BlockPos pos = c.m_8083_();
        level.m_7731_(pos, state, 11);
        block.m_6402_(level, pos, state, c.m_43723_(), c.m_43722_());
        // Shrinks the stack even for a creative player, unlike Minecraft, which keeps it when the
        // player has instant build.
        c.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
