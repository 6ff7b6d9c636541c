// Stand-in for Minecraft's BuiltInRegistries: the same registry objects as ForgeRegistries.
package net.minecraft.core.registries;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class BuiltInRegistries {
    public static final ForgeRegistry<Block> f_256975_ = (ForgeRegistry<Block>) ForgeRegistries.BLOCKS;
}
