/*
 * Barrel-derived block that creates a TemplateChestEntity for each placement. When a player
 * interacts with it, it opens that entity's menu and sends the block position and the chest's
 * scroll offset along with it.
 */
package com.tellalia.goodworker.block;

import com.tellalia.goodworker.block.entity.TemplateChestEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class TemplateChestBlock extends BarrelBlock 
{
    public TemplateChestBlock(Properties properties) 
    {
        super(properties);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) 
    {
        // The menu is only opened when level.f_46443_ is false, so this branch runs on one side
        // only.
        if(!level.f_46443_)
        {
            BlockEntity blockEntity = level.m_7702_(pos);
            // The pattern match also guards the ServerPlayer cast below; if the entity at pos is
            // missing or of another type, no menu opens.
            if(blockEntity instanceof TemplateChestEntity chest)
            {
                // Send the block position and current scroll offset to the client-side menu
                NetworkHooks.openScreen((ServerPlayer) player, chest, buf -> {
                    // The client must read these back in the same order, position first and then
                    // the int; swapping them would corrupt the data it reads.
                    buf.m_130064_(pos);
                    buf.writeInt(chest.getScrollOffset());
                });
            }
        }
        // SUCCESS is returned on both sides and even when no menu was opened.
        return InteractionResult.SUCCESS;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        // Each placed block gets its own fresh entity, which holds the scroll offset sent when the
        // menu opens.
        return new TemplateChestEntity(pos, state);
    }
}
