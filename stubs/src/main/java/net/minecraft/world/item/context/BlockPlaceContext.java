// Stand-in for Minecraft's BlockPlaceContext: where a block item would place (the clicked block if air, else the block beside the face).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext c) { this(c.m_43725_(), c.m_43723_(), c.m_43724_(), c.m_43722_(), c.m_43718_()); }
    public BlockPlaceContext(Level l, Player p, InteractionHand h, ItemStack s, BlockHitResult hit) {
        super(l, p, h, s, hit);
        pos = l.m_8055_(hit.m_82425_()).m_60795_() ? hit.m_82425_() : hit.m_82425_().m_121945_(hit.m_82434_());
    }

    public BlockPos m_8083_() { return pos; }
    public boolean m_7059_() { return m_43725_().m_8055_(pos).m_60795_(); }
}
