/*
 * Drives a template chest from placement through its screen, scrolling, shift-clicks, saving and
 * closing. `place` starts a fresh game for each test, places the chest with a right click and
 * keeps its block entity. Screen helpers compute the centred panel origin from the window so that
 * clicks land on slot and scrollbar positions. Scroll changes made on the client, or sent as
 * `ScrollChestPacket`, are checked on the chest, the server menu and the reopened screen together.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.*;

import com.tellalia.goodworker.block.entity.TemplateChestEntity;
import com.tellalia.goodworker.client.menu.TemplateChestMenu;
import com.tellalia.goodworker.client.screen.TemplateChestScreen;
import com.tellalia.goodworker.item.RegistryItems;
import com.tellalia.goodworker.network.RegistryNetwork;
import com.tellalia.goodworker.network.ScrollChestPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import standin.Game;
import standin.Launcher;

class TemplateChestTest {
    /**
     * The chest is expected here after `place` right-clicks with the chest item in hand.
     */
    static final BlockPos POS = new BlockPos(0, 1, 2);
    TemplateChestEntity chest;

    @BeforeAll
    static void boot() { Launcher.boot(); }

    @BeforeEach
    void place() {
        // Each test gets a new game, so chest contents, scroll offsets and menus never carry over.
        Game.start();
        Game.overworld.m_46597_(new BlockPos(0, 1, 3), Blocks.f_50069_.m_49966_());
        Game.serverPlayer.m_6034_(0.5, 0, 0.5);
        Game.serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(RegistryItems.TEMPLATE_CHEST.get()));
        Game.rightClick();
        chest = (TemplateChestEntity) Game.overworld.m_7702_(POS);
    }

    @AfterEach
    void shiftUp() { Screen.shiftDown = false; }

    static ItemStack st(String id, int n) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id)), n);
    }

    static TemplateChestScreen screen() { return (TemplateChestScreen) Minecraft.m_91087_().f_91080_; }
    /**
     * Half of the space left beside the 192-wide panel gives its left edge; `top` does the same
     * with 222.
     */
    static int left() { return (Minecraft.m_91087_().m_91268_().m_85445_() - 192) / 2; }
    static int top() { return (Minecraft.m_91087_().m_91268_().m_85446_() - 222) / 2; }
    static TemplateChestMenu menu() { return (TemplateChestMenu) Game.serverPlayer.f_36096_; }

    static void shiftClick(int slot) {
        Screen.shiftDown = true;
        var s = screen().m_6262_().f_38839_.get(slot);
        // Clicks 8 pixels into the slot from its corner, which lands inside the slot, while the
        // shift flag makes it a shift-click.
        assertTrue(screen().m_6375_(left() + s.f_40220_ + 8, top() + s.f_40221_ + 8, 0));
    }

    /**
     * Compares the chest slot with a stack of the given item and count, and shows the actual slot
     * in the failure message.
     */
    void is(int index, String id, int n) { assertTrue(ItemStack.m_41728_(st(id, n), chest.m_8020_(index)), chest.m_8020_(index).toString()); }

    @Test
    void placeOpenScrollShiftClickSaveLoad() {
        assertTrue(Game.serverPlayer.m_21205_().m_41619_());
        // Index 54 is just past the first 54 visible chest slots and index 99 is further down, so
        // both are seen only after scrolling.
        chest.m_6836_(0, st("diamond", 10));
        chest.m_6836_(54, st("iron_ingot", 5));
        chest.m_6836_(99, st("stick", 3));
        Game.rightClick();
        TemplateChestMenu client = screen().m_6262_();
        assertSame(chest, client.getBlockEntity());
        // The menu holds 90 slots on both sides; the helpers treat 0..53 as chest slots and 54 and
        // up as the player's inventory.
        assertEquals(90, client.f_38839_.size());
        assertEquals(90, menu().f_38839_.size());
        assertEquals("Template Chest", chest.m_5446_().getString());
        assertEquals(10, client.f_38839_.get(0).m_7993_().m_41613_());

        // One wheel notch downwards moves the view by one row of nine.
        assertTrue(screen().m_6050_(left() + 50, top() + 50, -1));
        assertEquals(1, chest.getScrollOffset());
        assertEquals(1, screen().m_6262_().getScrollOffset());
        assertEquals(1, menu().getScrollOffset());

        // scrollbar: track at x left+176..188, y top+18..126, thumb 54 px; press mid, drag to bottom, release
        TemplateChestScreen s = screen();
        int x = left() + 180, y = top() + 18;
        // Pressing at the middle of the 108-pixel track jumps to offset 3 of the 0..6 range.
        assertTrue(s.m_6375_(x, y + 54, 0));
        assertEquals(3, chest.getScrollOffset());
        // Dragging to the bottom of the track reaches the highest offset, 6.
        assertTrue(s.m_7979_(x, y + 100, 0, 0, 46));
        s.m_6348_(x, y + 100, 0);
        assertEquals(6, chest.getScrollOffset());
        assertEquals(6, screen().m_6262_().getScrollOffset());
        // At offset 6, slot 0 shows chest index 6 × 9 = 54, which holds 5 iron ingots, and slot 45
        // shows index 54 + 45 = 99, which holds 3 sticks.
        assertEquals(5, screen().m_6262_().f_38839_.get(0).m_7993_().m_41613_());
        assertEquals(3, screen().m_6262_().f_38839_.get(45).m_7993_().m_41613_());

        // Shift-clicking chest index 54 moves it into player inventory slot 9.
        shiftClick(0);
        assertTrue(chest.m_8020_(54).m_41619_());
        assertEquals(5, Game.serverPlayer.m_150109_().m_8020_(9).m_41613_());
        // Moving it back puts it in the first empty chest index, 1, because index 0 still holds
        // the diamonds.
        shiftClick(54);
        assertTrue(Game.serverPlayer.m_150109_().m_8020_(9).m_41619_());
        is(1, "iron_ingot", 5);
        Game.serverPlayer.m_6915_();
        // Closing and reopening keeps the chest's scroll offset.
        Game.rightClick();
        assertEquals(6, screen().m_6262_().getScrollOffset());

        // Loading the saved tag into a new entity must restore both the offset and the items at
        // indexes outside the visible range.
        TemplateChestEntity fresh = new TemplateChestEntity(POS, chest.m_58900_());
        fresh.m_142466_(chest.m_187480_());
        assertEquals(6, fresh.getScrollOffset());
        chest = fresh;
        is(0, "diamond", 10);
        is(1, "iron_ingot", 5);
        is(99, "stick", 3);
    }

    @Test
    void scrollClampsAtBothEndsAndIgnoresAPositionWithNoChest() {
        Game.rightClick();
        TemplateChestScreen s = screen();
        // `changes` is sampled so the test can show that a scroll at the top end did nothing.
        int changes = chest.changes, x = left() + 50, y = top() + 50;
        // At offset 0, scrolling up is still handled but changes nothing and keeps the same
        // screen.
        assertTrue(s.m_6050_(x, y, 1));
        assertSame(s, screen());
        assertEquals(changes, chest.changes);
        s.m_6050_(x, y, -1);
        assertEquals(1, chest.getScrollOffset());
        // The packet value is clamped into 0..6, so 9 gives 6; the -3 sent later gives 0 in the
        // same way.
        RegistryNetwork.CHANNEL.sendToServer(new ScrollChestPacket(9, POS));
        assertEquals(6, chest.getScrollOffset());
        assertEquals(6, menu().getScrollOffset());
        assertTrue(chest.changes > changes);
        s = screen();
        assertTrue(s.m_6050_(x, y, -3));
        assertSame(s, screen());
        s.m_6050_(x, y, 1);
        assertEquals(5, chest.getScrollOffset());
        // The offset was 5, so the -3 sent here ends at 0 rather than 2, which shows the packet
        // sets an offset and does not add to it.
        RegistryNetwork.CHANNEL.sendToServer(new ScrollChestPacket(-3, POS));
        assertEquals(0, menu().getScrollOffset());
        // A press at the bottom end of the track sets the highest offset, 6.
        assertTrue(screen().m_6375_(left() + 180, top() + 125, 0));
        assertEquals(6, chest.getScrollOffset());
        s = screen();
        s.m_6375_(left() + 180, top() + 125, 0);
        s.m_6050_(x, y, 1);
        assertEquals(5, chest.getScrollOffset());
        // A press at the top end of the track sets offset 0.
        assertTrue(s.m_6375_(left() + 180, top() + 18, 0));
        assertEquals(0, chest.getScrollOffset());
        TemplateChestMenu m = menu();
        // No chest is at this position, so the packet leaves the menu and the offset alone.
        RegistryNetwork.CHANNEL.sendToServer(new ScrollChestPacket(3, POS.m_7494_()));
        assertSame(m, menu());
        assertEquals(0, chest.getScrollOffset());
    }

    @Test
    void shiftClickMergesIntoTheChestAndLeavesWhatDoesNotFit() {
        chest.m_6836_(0, st("iron_ingot", 60));
        chest.m_6836_(1, st("diamond", 1));
        chest.m_6836_(3, st("iron_ingot", 10));
        var inv = Game.serverPlayer.m_150109_();
        inv.m_6836_(9, st("iron_ingot", 64));
        Game.rightClick();
        // The 64 incoming ingots first top index 0 up from 60 to 64. The remaining 60 go to empty
        // index 2, while index 3 keeps its 10.
        shiftClick(54);
        is(0, "iron_ingot", 64);
        is(2, "iron_ingot", 60);
        is(3, "iron_ingot", 10);
        assertTrue(inv.m_8020_(9).m_41619_());

        // Fills all 108 chest indexes with full stacks of sticks, so only index 7 (set just after)
        // has room.
        for (int i = 0; i < 108; i++) chest.m_6836_(i, st("stick", 64));
        chest.m_6836_(7, st("iron_ingot", 50));
        inv.m_6836_(9, st("iron_ingot", 64));
        shiftClick(54);
        is(7, "iron_ingot", 64);
        // Index 7 takes only 14 ingots (50 to 64), so 50 stay in the player's slot.
        assertEquals(50, inv.m_8020_(9).m_41613_());

        for (int i = 0; i < 36; i++) inv.m_6836_(i, st("stick", 64));
        inv.m_6836_(20, st("diamond", 60));
        chest.m_6836_(0, st("diamond", 10));
        shiftClick(0);
        // Only 4 diamonds fit into the player's stack of 60, so 6 of the 10 remain in the chest.
        is(0, "diamond", 6);
        assertEquals(64, inv.m_8020_(20).m_41613_());
    }

    @Test
    void loadReplacesOldItemsAndSkipsThemUnderALootTable() {
        chest.m_6836_(0, st("diamond", 2));
        CompoundTag tag = chest.m_187480_();
        TemplateChestEntity fresh = new TemplateChestEntity(POS, chest.m_58900_());
        fresh.m_6836_(5, st("stick", 1));
        // Loading a tag replaces every slot, so index 5, which the tag leaves empty, is cleared.
        fresh.m_142466_(tag);
        assertTrue(fresh.m_8020_(5).m_41619_());
        assertEquals(2, fresh.m_8020_(0).m_41613_());
        // With a loot table named, loading clears the items, and saving then writes the table name
        // without an "Items" entry.
        tag.m_128359_("LootTable", "minecraft:chests/x");
        fresh.m_142466_(tag);
        assertTrue(fresh.m_8020_(0).m_41619_());
        CompoundTag out = fresh.m_187480_();
        assertEquals("minecraft:chests/x", out.m_128461_("LootTable"));
        assertFalse(out.m_128441_("Items"));
    }

    @Test
    void menuClosesPastEightBlocksOrWhenTheChestIsGone() {
        Game.rightClick();
        // The chest is centred at (0.5, 1.5, 2.5), so z = 10.5 is exactly 8 blocks away and the
        // menu stays open.
        Game.serverPlayer.m_6034_(0.5, 1.5, 10.5);
        Game.serverTick();
        assertSame(menu(), Game.serverPlayer.f_36096_);
        assertInstanceOf(TemplateChestMenu.class, Game.serverPlayer.f_36096_);
        // At 8.01 blocks the tick closes the menu, the player falls back to its own menu and the
        // client screen is cleared.
        Game.serverPlayer.m_6034_(0.5, 1.5, 10.51);
        Game.serverTick();
        assertSame(Game.serverPlayer.f_36095_, Game.serverPlayer.f_36096_);
        assertNull(Minecraft.m_91087_().f_91080_);
        Game.serverPlayer.m_6034_(0.5, 0, 0.5);
        Game.rightClick();
        assertInstanceOf(TemplateChestMenu.class, Game.serverPlayer.f_36096_);
        // Removing the chest block also closes the open menu on the next server tick.
        Game.overworld.m_7471_(POS, false);
        Game.serverTick();
        assertSame(Game.serverPlayer.f_36095_, Game.serverPlayer.f_36096_);
    }
}
