// Stand-in for Minecraft's Blocks: registers the vanilla blocks the mod and its tags name.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only the blocks registered in this stub exist in the block registry, unlike Minecraft, which
 * registers every vanilla block.
 */
public class Blocks {
    public static final List<Block> VANILLA = new ArrayList<>();
    public static final Block f_50016_ = reg("air", new Block(Properties.m_284310_()));
    public static final Block f_50069_ = reg("stone", new Block(Properties.m_284310_()));
    public static final Block f_50091_ = reg("crafting_table", new CraftingTableBlock(Properties.m_284310_()));
    public static final Block f_50625_ = reg("smithing_table", new SmithingTableBlock(Properties.m_284310_()));
    public static final Block f_50201_ = reg("enchanting_table", new Block(Properties.m_284310_()));
    public static final Block f_50265_ = reg("ender_chest", new Block(Properties.m_284310_()));

    static { for (String n : "oak_planks spruce_planks cobblestone blackstone cobbled_deepslate".split(" ")) reg(n, new Block(Properties.m_284310_())); }

    private static Block reg(String id, Block b) { VANILLA.add(b); return ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", id), b); }
}
