// Stand-in for Create's SmartFluidTankBehaviour: a number of fluid tanks of one capacity, as input or output.
package com.simibubi.create.foundation.blockEntity.behaviour.fluid;

import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class SmartFluidTankBehaviour extends BlockEntityBehaviour {
    public static final String INPUT = "Input", OUTPUT = "Output";

    public final String type;
    public final int tanks, capacity;
    public boolean insertionAllowed = true;
    private final LazyOptional<IFluidHandler> capability;

    public SmartFluidTankBehaviour(String type, BlockEntity be, int tanks, int capacity, boolean enforceVariety) {
        super(be);
        this.type = type;
        this.tanks = tanks;
        this.capacity = capacity;
        capability = LazyOptional.of(() -> new IFluidHandler() {
            public int getTanks() { return tanks; }

            public int getTankCapacity(int tank) { return capacity; }
        });
    }

    @Override
    public Object getType() {
        return type;
    }

    /**
     * The callback is not stored and never runs here, whereas Create's tank behaviour calls it
     * whenever a tank's fluid changes.
     */
    public SmartFluidTankBehaviour whenFluidUpdates(Runnable callback) {
        return this;
    }

    public SmartFluidTankBehaviour forbidInsertion() {
        insertionAllowed = false;
        return this;
    }

    public LazyOptional<IFluidHandler> getCapability() {
        return capability;
    }
}
