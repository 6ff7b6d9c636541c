package com.tellalia.goodworker.block;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.RotationSegment;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A doll that stands in one of 16 rotation steps, facing whoever placed it, and plays its sound
 * when used.
 */
public class DollBlock extends Block {
    private final SoundEvent sound;

    public DollBlock(SoundEvent sound) {
        super(BlockBehaviour.Properties.m_284310_());
        this.sound = sound;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BlockStateProperties.f_61390_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Turned half a circle from the placer's yaw, so the doll looks back at the player.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61390_, RotationSegment.m_246374_(context.m_7074_() + 180.0F));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult result) {
        level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
        return InteractionResult.SUCCESS;
    }
}
