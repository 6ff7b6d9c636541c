// Stand-in for Create's BlockEntityBehaviour: a part of a block entity's logic.
package com.simibubi.create.foundation.blockEntity.behaviour;

import net.minecraft.world.level.block.entity.BlockEntity;

public abstract class BlockEntityBehaviour {
    protected BlockEntityBehaviour(BlockEntity be) {
    }

    public Object getType() {
        return getClass();
    }
}
