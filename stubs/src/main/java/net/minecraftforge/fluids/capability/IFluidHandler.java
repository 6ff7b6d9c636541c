// Stand-in for Forge's IFluidHandler: a set of fluid tanks with capacities.
package net.minecraftforge.fluids.capability;

public interface IFluidHandler {
    int getTanks();

    int getTankCapacity(int tank);
}
