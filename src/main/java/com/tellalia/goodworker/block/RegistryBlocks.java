/*
 * Holds the mod's block register: one barrel-based template chest and four doll blocks. The blocks
 * are created lazily by suppliers once RegistryBlocks.BLOCKS is attached to the mod bus.
 */
package com.tellalia.goodworker.block;

import com.tellalia.goodworker.GoodWorker;
import com.tellalia.goodworker.sound.RegistrySounds;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryBlocks 
{
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, GoodWorker.MODID);

    /**
     * The supplier builds a new TemplateChestBlock only when the registry event runs, passing 2.5f
     * to m_60978_ on the properties.
     */
    public static final RegistryObject<Block> TEMPLATE_CHEST = BLOCKS.register("template_chest", () -> new TemplateChestBlock(BlockBehaviour.Properties.m_284310_().m_60978_(2.5f)));

    /**
     * Field names and registry ids differ (NON_COFFEE_DOLL is stored as "user_amber"); the id is
     * the name saved in worlds. All four dolls take the same sound, fetched through
     * RegistrySounds.MIAO.get() when each block is built.
     */
    public static final RegistryObject<Block> NON_COFFEE_DOLL = BLOCKS.register("user_amber", () -> new DollBlock(RegistrySounds.MIAO.get()));
    public static final RegistryObject<Block> XIAO_TIN_DOLL   = BLOCKS.register("user_birch", () -> new DollBlock(RegistrySounds.MIAO.get()));
    public static final RegistryObject<Block> TELLALIA      = BLOCKS.register("user_cedar", () -> new DollBlock(RegistrySounds.MIAO.get()));
    public static final RegistryObject<Block> XI__LI          = BLOCKS.register("user_dune",  () -> new DollBlock(RegistrySounds.MIAO.get()));
}
