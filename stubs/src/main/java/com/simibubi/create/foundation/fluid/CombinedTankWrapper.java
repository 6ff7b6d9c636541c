// Stand-in for Create's CombinedTankWrapper: several fluid handlers seen as one, tanks in order.
package com.simibubi.create.foundation.fluid;

import net.minecraftforge.fluids.capability.IFluidHandler;

/**
 * Only counts and capacities here; Create's wrapper also fills and drains.
 */
public class CombinedTankWrapper implements IFluidHandler {
    private final IFluidHandler[] handlers;

    public CombinedTankWrapper(IFluidHandler... handlers) {
        this.handlers = handlers;
    }

    public int getTanks() {
        int n = 0;
        for (IFluidHandler h : handlers) n += h.getTanks();
        return n;
    }

    public int getTankCapacity(int tank) {
        for (IFluidHandler h : handlers) {
            if (tank < h.getTanks()) return h.getTankCapacity(tank);
            tank -= h.getTanks();
        }
        return 0;
    }
}
