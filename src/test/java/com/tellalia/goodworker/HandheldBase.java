/*
 * Shared setup for the handheld item tests. After the launcher boots, the registered items and the
 * template chest block are looked up once into static fields, and each test starts a fresh game.
 * The helpers put blocks at (x, 1, 2), move the server player, click, and read back chat messages,
 * screen titles and tooltips.
 */
package com.tellalia.goodworker;

import com.tellalia.goodworker.block.RegistryBlocks;
import com.tellalia.goodworker.item.RegistryItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import standin.Game;
import standin.Launcher;

abstract class HandheldBase {
    static Item TABLE, CRAFTING, SMITHING, CORE;
    static Block CHEST;

    @BeforeAll
    static void boot() {
        Launcher.boot();
        // These lookups need the registries that the boot above fills, so they must stay after it.
        TABLE = RegistryItems.HANDHELD_TABLE.get();
        CRAFTING = RegistryItems.HANDHELD_CRAFTING_TABLE.get();
        SMITHING = RegistryItems.HANDHELD_SMITHING_TABLE.get();
        CORE = RegistryItems.MULTIPLE_BIND_CORE.get();
        CHEST = RegistryBlocks.TEMPLATE_CHEST.get();
    }

    @BeforeEach
    void world() { Game.start(); }

    static ServerPlayer p() { return Game.serverPlayer; }
    static AbstractContainerMenu menu() { return p().f_36096_; }
    static Screen screen() { return Minecraft.m_91087_().f_91080_; }

    static ItemStack hold(InteractionHand hand, ItemStack s) { p().m_21008_(hand, s); return s; }
    static ItemStack hold(Item item) { return hold(InteractionHand.MAIN_HAND, new ItemStack(item)); }

    static BlockPos put(int x, Block b) {
        BlockPos pos = new BlockPos(x, 1, 2);
        Game.overworld.m_46597_(pos, b.m_49966_());
        return pos;
    }

    // Sneak-use while facing the block put at (x, 1, 2), or facing nothing when b is null.
    static void bind(int x, Block b) {
        if (b != null) put(x, b);
        // The player stands at x + .5, z .5, in line with the block at (x, 1, 2), and sneaking is
        // on for this one click only.
        p().m_6034_(x + .5, 0, .5);
        p().m_20260_(true);
        Game.rightClick();
        p().m_20260_(false);
    }

    // Use far from everything, facing nothing.
    static void use() {
        // 900, 0, 900 is far from every block that put places near the origin.
        p().m_6034_(900, 0, 900);
        Game.rightClick();
    }

    /**
     * back counts from the newest message: said(0) is the last one and said(1) is the one before
     * it.
     */
    static String said(int back) { List<Component> m = p().messages; return m.get(m.size() - 1 - back).getString(); }
    static String said() { return said(0); }

    static String title(Screen s) throws Exception {
        // The title is read through reflection, so getDeclaredField needs the field name exactly
        // as it stands.
        var f = Screen.class.getDeclaredField("f_96539_");
        f.setAccessible(true);
        return ((Component) f.get(s)).getString();
    }

    static List<String> tooltip(ItemStack s) {
        List<Component> l = new ArrayList<>();
        s.m_41720_().m_7373_(s, Game.overworld, l, TooltipFlag.f_256752_);
        return l.stream().map(Component::getString).toList();
    }
}
