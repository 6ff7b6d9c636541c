// Stand-in for Minecraft's BlockBehaviour: a block's properties and default use/menu hooks.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    public BlockBehaviour(Properties p) {}

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.PASS; }
    public MenuProvider m_7246_(BlockState state, Level level, BlockPos pos) { return null; }

    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }
        /**
         * Ignores the strength, unlike Minecraft, which sets destroy time and explosion resistance
         * from it.
         */
        public Properties m_60978_(float s) { return this; }
    }
}
