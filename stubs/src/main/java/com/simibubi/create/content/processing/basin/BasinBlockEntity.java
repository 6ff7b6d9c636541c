// Stand-in for Create's BasinBlockEntity: addBehaviours builds its tanks and combined fluid capability (one behaviour per type, last wins).
package com.simibubi.create.content.processing.basin;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class BasinBlockEntity extends BlockEntity {
    public SmartFluidTankBehaviour inputTank;
    protected SmartFluidTankBehaviour outputTank;
    private boolean contentsChanged;
    protected LazyOptional<IFluidHandler> fluidCapability;
    private final Map<Object, BlockEntityBehaviour> behaviours = new LinkedHashMap<>();

    public BasinBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        List<BlockEntityBehaviour> list = new ArrayList<>();
        addBehaviours(list);
        list.forEach(b -> behaviours.put(b.getType(), b));
    }

    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        // Create's tank runs each whenFluidUpdates callback when its fluid changes, but this stub
        // drops the callbacks, so contentsChanged is never set to true.
        inputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.INPUT, this, 2, 1000, true)
                .whenFluidUpdates(() -> contentsChanged = true);
        outputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.OUTPUT, this, 2, 1000, true)
                .whenFluidUpdates(() -> contentsChanged = true).forbidInsertion();
        behaviours.add(inputTank);
        behaviours.add(outputTank);
        fluidCapability = LazyOptional.of(() -> new CombinedTankWrapper(
                inputTank.getCapability().orElse(null), outputTank.getCapability().orElse(null)));
    }

    public Collection<BlockEntityBehaviour> getBehaviours() {
        return behaviours.values();
    }

    public LazyOptional<IFluidHandler> getFluidCapability() {
        return fluidCapability;
    }
}
