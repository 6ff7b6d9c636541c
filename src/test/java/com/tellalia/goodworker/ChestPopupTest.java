/*
 * Drives the template chest popups on crafting and smithing screens, and the click packet behind
 * them. Chests are set next to a table, and the table is used so its screen opens. The test then
 * reads the screen's buttons and the draw calls it records, each a string of operation, texture or
 * item, and coordinates. The click tests send ChestPopupClickPacket straight to the server and
 * compare carried stacks and chest slots.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.*;

import com.tellalia.goodworker.block.RegistryBlocks;
import com.tellalia.goodworker.block.entity.TemplateChestEntity;
import com.tellalia.goodworker.network.ChestPopupClickPacket;
import com.tellalia.goodworker.network.RegistryNetwork;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import standin.Game;
import standin.Launcher;

class ChestPopupTest {
    static final BlockPos T = new BlockPos(0, 64, 0), P = new BlockPos(9, 64, 9);
    static final String WINDOW = "blit goodworker:textures/gui/chest_popup_window.png ";

    @BeforeAll
    static void boot() { Launcher.boot(); }

    @BeforeEach
    void world() { Game.start(); Game.serverPlayer.m_6034_(4.5, 64, 4.5); } // within reach of the chests by T and P

    @AfterEach
    void keys() { Screen.shiftDown = false; }

    static ItemStack st(String id, int n) { return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id)), n); }

    static TemplateChestEntity chest(BlockPos p, int slot, ItemStack s) {
        Game.overworld.m_46597_(p, RegistryBlocks.TEMPLATE_CHEST.get().m_49966_());
        TemplateChestEntity c = (TemplateChestEntity) Game.overworld.m_7702_(p);
        c.m_6836_(slot, s);
        return c;
    }

    static Screen open(Block table, BlockPos p) {
        Game.overworld.m_46597_(p, table.m_49966_());
        Game.useItemOn(InteractionHand.MAIN_HAND, new BlockHitResult(p.m_252807_(), Direction.UP, p, false));
        return Minecraft.m_91087_().f_91080_;
    }

    static List<String> draw(Screen s) { GuiGraphics g = new GuiGraphics(); s.m_88315_(g, 0, 0, 0); return g.calls; }

    static List<String> buttons(Screen s) {
        return s.children.stream().filter(c -> c instanceof Button).map(c -> ((Button) c).m_252754_() + "," + ((Button) c).m_252907_()).toList();
    }

    /**
     * The first call must report the event as handled, or the test fails before the second call
     * runs.
     */
    static void press(Screen s, double x, double y, int b) { assertTrue(s.m_6375_(x, y, b)); s.m_6348_(x, y, b); }

    static ItemStack held() { return Game.serverPlayer.f_36096_.m_142621_(); }

    static void send(BlockPos p, int slot, int b, boolean shift) { RegistryNetwork.CHANNEL.sendToServer(new ChestPopupClickPacket(p, slot, b, shift)); }

    @Test
    void popupsOnCraftingAndSmithingScreens() {
        TemplateChestEntity w = chest(T.m_7918_(-1, 0, 0), 0, st("iron_ingot", 2));
        w.m_6836_(9, st("stick", 7));
        w.m_6836_(99, st("leather", 3));
        chest(T.m_7918_(1, 0, 0), 0, st("diamond", 5));
        Screen s = open(Blocks.f_50091_, T);
        // The buttons sit 22 pixels apart, so the east chest's button is at 259, and pressing at
        // 260, 204 hits it.
        assertEquals(List.of("281,203", "259,203"), buttons(s)); // west chest first, right to left under the panel
        assertFalse(draw(s).stream().anyMatch(c -> c.startsWith(WINDOW)));
        press(s, 260, 204, 0);
        // The popup window is 82 by 76 with its top left at 177, 127, and its first slot is drawn
        // 8 right and 18 down from there, at 185, 145.
        assertTrue(draw(s).containsAll(List.of(WINDOW + "177 127 0 0 82 76", "item minecraft:diamondx5 185 145")));
        // A second press on the same button closes that popup, so the next window drawn is only
        // the west chest's, 22 further right at 199, 127.
        press(s, 260, 204, 0);
        press(s, 282, 204, 0);
        List<String> d = draw(s);
        assertTrue(d.contains("item minecraft:iron_ingotx2 207 145") && !d.contains("item minecraft:diamondx5 185 145"));
        assertTrue(s.m_6050_(210, 150, -1));
        assertTrue(draw(s).contains("item minecraft:stickx7 207 145"));
        press(s, 265, 198, 0); // bottom of the scrollbar: last row
        assertTrue(draw(s).contains("item minecraft:leatherx3 207 145"));
        // Grabbing the window at 210, 130 and dragging it by -100, -80 moves it from 199, 127 to
        // 99, 47. The large scroll that follows is clamped at the first row, so slot 0 shows again
        // at 107, 65.
        assertTrue(s.m_6375_(210, 130, 0) && s.m_7979_(110, 50, 0, -100, -80));
        s.m_6348_(110, 50, 0);
        s.m_6050_(110, 50, 20);
        assertTrue(draw(s).containsAll(List.of(WINDOW + "99 47 0 0 82 76", "item minecraft:iron_ingotx2 107 65")));
        press(s, 108, 66, 0);
        // The carried stack is read from the client player, so the click has to reach the server
        // and come back. Meanwhile the chest slot is emptied and the item is no longer drawn.
        assertEquals("2 minecraft:iron_ingot", Game.localPlayer.f_36096_.m_142621_().toString());
        assertTrue(w.m_8020_(0).m_41619_());
        assertFalse(draw(s).contains("item minecraft:iron_ingotx2 107 65"));
        Minecraft.m_91087_().m_91152_(s); // reopened: the open popup opens again at its button
        d = draw(s);
        // The window is back at 199, 127 beside its button, not at the dragged 99, 47 and not at
        // the east chest's 177, 127.
        assertTrue(d.contains(WINDOW + "199 127 0 0 82 76") && !d.contains(WINDOW + "177 127 0 0 82 76"));

        TemplateChestEntity u = chest(P.m_7494_(), 4, st("gold_ingot", 3));
        s = open(Blocks.f_50625_, P);
        assertEquals(List.of("281,203"), buttons(s));
        press(s, 282, 204, 0);
        // Slot 4 is drawn at 225, 163, one 18-pixel step right and one step down from the first
        // slot at 207, 145.
        assertTrue(draw(s).contains("item minecraft:gold_ingotx3 225 163"));
        // Button 1 on a stack of 3 takes 2 and leaves 1, with the larger half going to the cursor.
        press(s, 226, 164, 1);
        assertEquals("2 minecraft:gold_ingot", Game.localPlayer.f_36096_.m_142621_().toString());
        assertEquals("1 minecraft:gold_ingot", u.m_8020_(4).toString());
        assertTrue(draw(s).contains("item minecraft:gold_ingotx1 225 163"));
    }

    @Test
    void leftClickPicksUpStacksSwapsAndShiftMovesToInventory() {
        TemplateChestEntity c = chest(P, 0, st("diamond", 5));
        c.m_6836_(1, st("diamond", 62));
        c.m_6836_(2, st("stick", 7));
        send(P, 0, 0, false);
        assertEquals("5 minecraft:diamond", held().toString());
        assertTrue(c.m_8020_(0).m_41619_());
        // Carrying 5 diamonds onto 62 of the same makes 67, over the limit of 64, so 59 join the
        // carried stack and 3 stay in the slot.
        send(P, 1, 0, false);
        assertEquals("64 minecraft:diamond", held().toString());
        assertEquals("3 minecraft:diamond", c.m_8020_(1).toString());
        send(P, 1, 0, false); // carried stack full: nothing moves
        assertEquals("64 minecraft:diamond", held().toString());
        assertEquals("3 minecraft:diamond", c.m_8020_(1).toString());
        send(P, 2, 0, false);
        assertEquals("7 minecraft:stick", held().toString());
        assertEquals("64 minecraft:diamond", c.m_8020_(2).toString());
        Game.serverPlayer.m_150109_().m_6836_(0, st("diamond", 60));
        // Shift moves the 64 diamonds into the inventory: 4 top up the 60 in slot 0, the other 60
        // go to slot 1, and the carried sticks stay where they are.
        send(P, 2, 0, true);
        assertEquals("64 minecraft:diamond", Game.serverPlayer.m_150109_().m_8020_(0).toString());
        assertEquals("60 minecraft:diamond", Game.serverPlayer.m_150109_().m_8020_(1).toString());
        assertTrue(c.m_8020_(2).m_41619_());
        assertEquals("7 minecraft:stick", held().toString());
        // Slots 0 to 35 are now all full, 0 and 1 with diamonds and the rest with sticks.
        for (int i = 2; i < 36; i++) Game.serverPlayer.m_150109_().m_6836_(i, st("stick", 64));
        c.m_6836_(3, st("iron_ingot", 9));
        send(P, 3, 0, true); // main inventory full: the stack stays, armour and off hand stay empty
        assertEquals("9 minecraft:iron_ingot", c.m_8020_(3).toString());
        for (int i = 36; i < 41; i++) assertTrue(Game.serverPlayer.m_150109_().m_8020_(i).m_41619_());
    }

    @Test
    void rightClickPlacesMergesOrTakesHalf() {
        TemplateChestEntity c = chest(P, 0, st("stick", 7));
        c.m_6836_(1, st("diamond", 3));
        // Button 1 with nothing carried takes half of 7, rounded up: 4 go to the cursor and 3 are
        // left.
        send(P, 0, 1, false);
        assertEquals("4 minecraft:stick", held().toString());
        assertEquals("3 minecraft:stick", c.m_8020_(0).toString());
        send(P, 1, 1, false); // another item: no swap
        assertEquals("4 minecraft:stick", held().toString());
        assertEquals("3 minecraft:diamond", c.m_8020_(1).toString());
        // Button 1 on the same item puts the whole carried stack back, 3 plus 4 making 7, rather
        // than placing one at a time.
        send(P, 0, 1, false);
        assertTrue(held().m_41619_());
        assertEquals("7 minecraft:stick", c.m_8020_(0).toString());
        Game.serverPlayer.f_36096_.m_142503_(st("stick", 5));
        send(P, 5, 1, false);
        assertTrue(held().m_41619_());
        assertEquals("5 minecraft:stick", c.m_8020_(5).toString());
    }

    @Test
    void emptySlotWithNothingCarriedOrMissingOrFarChestChangeNothing() {
        TemplateChestEntity c = chest(P, 0, st("stick", 7));
        // Button 0 with shift and button 1 without, both on the empty slot 3 while nothing is
        // carried.
        for (int b = 0; b < 2; b++) send(P, 3, b, b == 0);
        send(P, 3, 0, false);
        assertTrue(held().m_41619_() && c.m_8020_(3).m_41619_());
        assertEquals("7 minecraft:stick", c.m_8020_(0).toString());
        Game.localPlayer.f_36096_.m_142503_(st("diamond", 1)); // a reply would overwrite it
        // Slot 108 is past the last slot, P.m_7494_() holds no chest, and the chest nine blocks
        // east is out of reach, so none of these clicks may change anything.
        send(P, 108, 0, false);
        send(P.m_7494_(), 0, 0, false);
        chest(P.m_7918_(9, 0, 0), 0, st("stick", 1));
        send(P.m_7918_(9, 0, 0), 0, 0, false); // out of the chest's reach
        Game.overworld.m_46597_(P, Blocks.f_50016_.m_49966_());
        send(P, 0, 0, false);
        assertTrue(held().m_41619_());
        // The client's carried diamond survives, so none of these clicks sent back a carried-stack
        // update.
        assertEquals("1 minecraft:diamond", Game.localPlayer.f_36096_.m_142621_().toString());
    }

    @Test
    void requestCentresOnTheWorkbenchAroundThePositionElseOnThePosition() {
        chest(T.m_7918_(-1, 0, 0), 0, ItemStack.f_41583_);
        chest(T.m_7918_(1, 0, 0), 0, ItemStack.f_41583_);
        Screen s = open(Blocks.f_50091_, T);
        Minecraft.m_91087_().f_91077_ = null; // nothing targeted: the player's own position is sent
        // Each row holds the player's x and z and the number of buttons expected when the screen
        // is reopened from there. That number depends on whether a workbench is found around the
        // sent position.
        for (Object[] c : new Object[][] {{1.5, 1.5, 2}, {2.5, 0.5, 1}, {0.5, 2.5, 0}}) {
            Game.serverPlayer.m_6034_((double) c[0], 64, (double) c[1]);
            Game.sync();
            Minecraft.m_91087_().m_91152_(s);
            assertEquals(c[2], buttons(s).size(), c[0] + "," + c[1]);
        }
        // A single chest by P and a smithing table at P, with the player moved near P instead of
        // T.
        chest(P.m_7495_(), 0, ItemStack.f_41583_);
        Game.overworld.m_46597_(P, Blocks.f_50625_.m_49966_()); // a smithing table is a workbench too
        Game.serverPlayer.m_6034_(10.5, 64, 8.5);
        Game.sync();
        Minecraft.m_91087_().m_91152_(s);
        assertEquals(1, buttons(s).size());
    }
}
