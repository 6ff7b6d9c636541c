/*
 * Checks that a basin's fluid tanks follow the two config values. tanks builds a basin and writes
 * out each tank behaviour as type, tank count, capacity and whether insertion is allowed, then
 * lists the capacity of every tank the fluid capability exposes.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.*;

import com.simibubi.create.content.processing.basin.BasinBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.fluid.SmartFluidTankBehaviour;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fluids.capability.IFluidHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class BasinTanksTest {
    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    @AfterEach
    void restore() {
        // Puts the defaults back after each test, so later tests see four tanks of 1000 on each
        // side.
        Config.BASIN_TANK_FLUID_COUNT.set(4);
        Config.BASIN_TANK_CAPACITY.set(1000);
    }

    static String tanks() {
        BasinBlockEntity basin = new BasinBlockEntity(null, BlockPos.f_121853_, Blocks.f_50069_.m_49966_());
        StringBuilder s = new StringBuilder();
        basin.getBehaviours().forEach(b -> {
            SmartFluidTankBehaviour t = (SmartFluidTankBehaviour) b;
            s.append(t.type).append(t.tanks).append('x').append(t.capacity).append(t.insertionAllowed ? " in " : " no ");
        });
        IFluidHandler h = basin.getFluidCapability().orElse(null);
        for (int i = 0; i < h.getTanks(); i++) s.append(h.getTankCapacity(i)).append(',');
        return s.toString();
    }

    @Test
    void tanksFollowTheConfig() {
        assertEquals("Input4x1000 in Output4x1000 no 1000,1000,1000,1000,1000,1000,1000,1000,", tanks());
        Config.BASIN_TANK_FLUID_COUNT.set(1);
        Config.BASIN_TANK_CAPACITY.set(250);
        // With one tank of 250 per side, the capability exposes two tanks, one input and one
        // output, down from the eight given by the defaults.
        assertEquals("Input1x250 in Output1x250 no 250,250,", tanks());
    }
}
