// Stand-in for Minecraft's Items: registers the vanilla items the mod's tags, config and tests name.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_;

    static {
        for (Block b : Blocks.VANILLA) ForgeRegistries.ITEMS.register(ForgeRegistries.BLOCKS.getKey(b), new BlockItem(b, new Item.Properties()));
        f_41852_ = Item.f_41373_.get(Blocks.f_50016_);
        for (String n : "leather stick iron_ingot gold_ingot diamond netherite_ingot".split(" ")) reg(n, 64);
        // Tools and armour get a stack size of one and no durability, unlike Minecraft, where they
        // can be damaged.
        for (String m : "wooden stone iron golden diamond netherite".split(" "))
            for (String t : "sword pickaxe axe shovel hoe".split(" ")) reg(m + "_" + t, 1);
        for (String m : "leather iron golden diamond netherite".split(" "))
            for (String t : "helmet chestplate leggings boots".split(" ")) reg(m + "_" + t, 1);
    }

    private static void reg(String id, int stack) { ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), new Item(new Item.Properties().m_41487_(stack))); }
}
