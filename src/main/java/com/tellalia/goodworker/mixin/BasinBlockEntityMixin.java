package com.tellalia.goodworker.mixin;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import com.simibubi.create.foundation.fluid.CombinedTankWrapper;
import com.tellalia.goodworker.Config;

import java.util.List;

import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * BasinBlockEntityMixin
 * <p>
 * This mixin class modifies the behavior of the {@link BasinBlockEntity} class.
 * It allows for customization of fluid storage capacity
 * and fluid handling within the basin block entity at runtime.
 * </p>
 */
@Mixin(BasinBlockEntity.class)
public class BasinBlockEntityMixin {

    // Shadow fields to access the original fields in BasinBlockEntity
    @Shadow(remap = false)
    protected SmartFluidTankBehaviour outputTank;
    @Shadow(remap = false)
    private boolean contentsChanged;
    @Shadow(remap = false)
    protected LazyOptional<IFluidHandler> fluidCapability;

    /**
     * Injects at the end of the `addBehaviours` method in the original class.
     * This method is used to initialize the fluid tanks with custom capacity and type settings.
     *
     * @param behaviours a list of {@link BlockEntityBehaviour} objects passed to the method
     * @param ci         the callback info for injecting custom logic
     */
    @Inject(method = "addBehaviours", at = @At("RETURN"), remap = false)
    public void onAddBehaviours(List<BlockEntityBehaviour> behaviours, CallbackInfo ci) {
        // Retrieve configuration values for fluid tank capacity and type from the config
        int fluidTankCount = Config.BASIN_TANK_FLUID_COUNT.get(); // Number of fluid types the tank can store
        int fluidTankCapacity = Config.BASIN_TANK_CAPACITY.get(); // Maximum capacity per fluid type
        BasinBlockEntity self = (BasinBlockEntity) (Object) this;

        // Initialize the input and output fluid tanks with the retrieved values
        self.inputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.INPUT, self, fluidTankCount, fluidTankCapacity, true)
                .whenFluidUpdates(() -> contentsChanged = true);
        this.outputTank = new SmartFluidTankBehaviour(SmartFluidTankBehaviour.OUTPUT, self, fluidTankCount, fluidTankCapacity, true)
                .whenFluidUpdates(() -> contentsChanged = true)
                .forbidInsertion();

        // Add the newly created tanks to the list of behaviours
        behaviours.add(self.inputTank);
        behaviours.add(this.outputTank);

        // Create a combined lazy optional for the input and output tanks
        this.fluidCapability = LazyOptional.of(() -> {
            LazyOptional<? extends IFluidHandler> inputCapability = self.inputTank.getCapability();
            LazyOptional<? extends IFluidHandler> outputCapability = this.outputTank.getCapability();
            return new CombinedTankWrapper(new IFluidHandler[]{outputCapability.orElse(null), inputCapability.orElse(null)});
        });
    }
}
