/*
 * Registers JEI information pages built from translation keys. For each registered item, it
 * collects numbered lines under tooltip.item.<namespace>.<path>. If a non-air block shares the
 * item's id, it also collects lines under tooltip.block.<namespace>.<path>, with item lines placed
 * before block lines in one list. Only items whose list ends up non-empty get an info entry, so
 * items with no such translations show nothing extra.
 */
package com.tellalia.goodworker.jei;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

@JeiPlugin
public class JeiTooltipPlugin implements IModPlugin {
    private static final ResourceLocation UID = ResourceLocation.fromNamespaceAndPath("goodworker", "jei_tooltip");

    @Override
    public ResourceLocation getPluginUid() {
        return UID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Covers every registered item, not only this mod's, so any mod's language file can supply
        // lines through these keys.
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ItemStack stack = new ItemStack(item);
            List<Component> tooltipLines = new ArrayList<>();

            // 添加物品 tooltip（支持多行）
            addItemTooltip(stack, tooltipLines);

            // 添加方块 tooltip（支持多行）
            addBlockTooltip(stack, tooltipLines);

            // 注册到 JEI
            if (!tooltipLines.isEmpty()) {
                // All collected lines become a single info entry attached to a one-count stack of
                // the item.
                registration.addIngredientInfo(stack, VanillaTypes.ITEM_STACK, tooltipLines.toArray(new Component[0]));
            }
        }
    }

    private void addItemTooltip(ItemStack stack, List<Component> tooltip) {
        // 获取物品的注册名
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        if (registryName == null) {
            return; // 防止获取失败
        }

        // 创建基础的翻译键
        String baseKey = "tooltip.item." + registryName.m_135827_() + "." + registryName.m_135815_();
        collectTooltipLines(baseKey, tooltip);
    }

    private void addBlockTooltip(ItemStack stack, List<Component> tooltip) {
        Item item = stack.m_41720_();
        // The block is found by reusing the item's registry name, so an item gets block lines only
        // when a block is registered under the same id.
        Block block = BuiltInRegistries.f_256975_.m_7745_(ForgeRegistries.ITEMS.getKey(item));

        // 如果物品不是空气方块，则添加方块 tooltip
        if (block != null && block != Blocks.f_50016_) {
            // 获取方块的注册名
            ResourceLocation blockRegistryName = ForgeRegistries.BLOCKS.getKey(block);
            if (blockRegistryName == null) {
                return; // 防止获取失败
            }

            // 创建基础的翻译键
            String baseKey = "tooltip.block." + blockRegistryName.m_135827_() + "." + blockRegistryName.m_135815_();
            collectTooltipLines(baseKey, tooltip);
        }
    }

    private void collectTooltipLines(String baseKey, List<Component> tooltip) {
        // 依次尝试加载每一行并添加到 tooltip 列表
        int line = 1;
        // Lines are read from .line1 upward and stop at the first missing number, so a gap ends
        // the list: with .line1, .line2 and .line4 defined, only the first two are shown.
        while (true) {
            String key = baseKey + ".line" + line;
            Component lineComponent = Component.m_237115_(key);

            // 如果该行翻译缺失，就跳出循环
            if (lineComponent.getString().equals(key)) { // 如果翻译未找到，返回的 Component 会是键本身
                break;
            }

            tooltip.add(lineComponent);
            line++;
        }
    }
}
