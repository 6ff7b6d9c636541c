/*
 * Declares the mod's items in one Forge deferred register; each constant is a RegistryObject
 * handle whose supplier runs when the register fires, not when this class loads. Three handheld
 * worker items share one class and differ only in their id and the menu factory they are given.
 * Four doll items and a chest item wrap blocks from RegistryBlocks, and one item is a plain Item.
 */
package com.tellalia.goodworker.item;

import com.tellalia.goodworker.block.RegistryBlocks;

import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryItems {
    /**
     * Every register call below goes through this register, so each id lands in this namespace,
     * e.g. goodworker:handheld_crafting_table.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "goodworker");

    // 注册 HandheldTable 物品
    public static final RegistryObject<Item> HANDHELD_CRAFTING_TABLE = ITEMS.register("handheld_crafting_table",
            () -> new HandheldWorkerItem(
                    "handheld_crafting_table",
                    new Item.Properties().m_41487_(1), // 设置最大堆叠数
                    (id, inv, p) -> new CraftingMenu(id, inv)
            ));

    public static final RegistryObject<Item> HANDHELD_SMITHING_TABLE = ITEMS.register("handheld_smithing_table",
            () -> new HandheldWorkerItem(
                    "handheld_smithing_table",
                    new Item.Properties().m_41487_(1), // 设置最大堆叠数
                    (id, inv, p) -> new SmithingMenu(id, inv)
            ));

    /**
     * Unlike the two items above, this one gets a null menu factory; AbstractContainerMenuMixin
     * checks for this exact item when a menu's validity is tested.
     */
    public static final RegistryObject<Item> HANDHELD_TABLE = ITEMS.register("handheld_table",
            () -> new HandheldWorkerItem(
                    "handheld_table",
                    new Item.Properties().m_41487_(1), // 设置最大堆叠数
                    null
            ));

    /**
     * The supplier calls RegistryBlocks.TEMPLATE_CHEST.get(), so it relies on blocks being
     * registered before items are built.
     */
    public static final RegistryObject<Item> TEMPLATE_CHEST = ITEMS.register("template_chest" , () ->
            new BlockItem(RegistryBlocks.TEMPLATE_CHEST.get(), new Item.Properties()));

    /**
     * The registry ids follow doll_alpha to doll_delta while the constant and block names differ,
     * so search by id when matching assets to these items.
     */
    public static final RegistryObject<Item> NON_COFFEE = ITEMS.register("doll_alpha" , () ->
            new DollBlockItem(RegistryBlocks.NON_COFFEE_DOLL.get(), new Item.Properties()));
    public static final RegistryObject<Item> XIAO_TIN = ITEMS.register("doll_beta" , () ->
            new DollBlockItem(RegistryBlocks.XIAO_TIN_DOLL.get(), new Item.Properties()));
    public static final RegistryObject<Item> TELLALIA = ITEMS.register("doll_gamma" , () ->
            new DollBlockItem(RegistryBlocks.TELLALIA.get(), new Item.Properties()));
    public static final RegistryObject<Item> XI__LI = ITEMS.register("doll_delta" , () ->
            new DollBlockItem(RegistryBlocks.XI__LI.get(), new Item.Properties()));
    /**
     * Built with default properties and no subclass, so nothing here gives it behaviour beyond a
     * stock item.
     */
    public static final RegistryObject<Item> MULTIPLE_BIND_CORE = ITEMS.register("multiple_bind_core",
            () -> new Item(new Item.Properties()));
}
