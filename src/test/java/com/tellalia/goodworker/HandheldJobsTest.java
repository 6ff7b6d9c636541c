/*
 * Tests the handheld items end to end. It covers binding by sneak-use, opening the bound block's
 * menu from far away, and the chat message each step sends. It also covers the multiple bind core
 * and its selection screen, tooltips, and whether open menus survive server ticks. Blocks go at
 * (x, 1, 2), and each use happens from 900, 0, 900.
 */
package com.tellalia.goodworker;

import static com.tellalia.goodworker.item.HandheldWorkerItem.getBindings;
import static com.tellalia.goodworker.item.HandheldWorkerItem.getSelectedIndex;
import static org.junit.jupiter.api.Assertions.*;

import com.tellalia.goodworker.client.menu.TemplateChestMenu;
import com.tellalia.goodworker.client.screen.BindingSelectionScreen;
import com.tellalia.goodworker.client.screen.TemplateChestScreen;
import com.tellalia.goodworker.item.HandheldWorkerItem;
import com.tellalia.goodworker.util.HandheldState;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

class HandheldJobsTest extends HandheldBase {
    @Test
    void craftingAndSmithingTablesOpenTheirMenuAnywhereOnceBound() throws Exception {
        for (var item : List.of(CRAFTING, SMITHING)) {
            hold(item);
            use();
            assertEquals("No block is bound", said());
            bind(50, null);
            // No block is put at x 50, so the sneak-use has nothing to bind.
            assertEquals("Look at a block within reach to bind it", said());
            bind(0, Blocks.f_50069_);
            assertEquals("Bound Stone at 0, 1, 2", said());
            // use moves the player to 900, 0, 900, so the menu opens far from the bound stone.
            use();
            assertEquals(item == CRAFTING ? CraftingMenu.class : SmithingMenu.class, menu().getClass());
            assertEquals(item == CRAFTING ? "Handheld Crafting Table" : "Handheld Smithing Table", title(screen()));
        }
    }

    @Test
    void handheldTableOpensItsBindingVirtualOrRealAndDropsABrokenOne() {
        ItemStack t = hold(TABLE);
        bind(0, Blocks.f_50091_);
        // A bound crafting table is stored as virtual, and it still opens a crafting menu from far
        // away.
        assertTrue(getBindings(t).get(0).isVirtual());
        use();
        assertInstanceOf(CraftingMenu.class, menu());
        bind(3, CHEST);
        HandheldState s = getBindings(t).get(0);
        // Without a core, binding the chest replaces the crafting table binding: one entry, not
        // virtual, at 3, 1, 2 in the overworld.
        assertEquals(List.of(1, "goodworker:template_chest", false, 3, 1, 2, "minecraft:overworld"), List.of(getBindings(t).size(),
                s.getBlockId(), s.isVirtual(), s.getX(), s.getY(), s.getZ(), s.getDimension()));
        use();
        assertInstanceOf(TemplateChestMenu.class, menu());
        // Replaces the bound chest, so the next use finds no menu there.
        Game.overworld.m_46597_(put(3, CHEST), Blocks.f_50016_.m_49966_());
        use();
        // Two messages arrive in this order: no menu, then the removal.
        assertEquals("The bound block has no menu", said(1));
        assertEquals("The binding was removed", said());
        assertTrue(getBindings(t).isEmpty());
    }

    @Test
    void coreLetsTheTableHoldSeveralBindingsChosenOnTheSelectionScreen() throws Exception {
        ItemStack t = hold(TABLE);
        hold(InteractionHand.OFF_HAND, new ItemStack(CORE, 2));
        use();
        assertEquals("Multiple bind core applied", said());
        // Applying the core uses one of the two in the off hand.
        assertEquals(1, p().m_21206_().m_41613_());
        bind(0, Blocks.f_50091_);
        bind(3, CHEST);
        assertEquals("Added binding Template Chest at 3, 1, 2", said());
        use();
        var sc = (BindingSelectionScreen) screen();
        assertEquals("Select a binding", title(sc));
        assertEquals(2, sc.children.size());
        sc.m_6375_(123 + 45 + 5, 120, 0); // the icon of binding 1 (screen 427 x 240, buttons from x 123, y 100)
        assertInstanceOf(TemplateChestMenu.class, menu());
        assertInstanceOf(TemplateChestScreen.class, screen());
        // Choosing binding 1 opens the chest and records 1 as the selected index.
        assertEquals(1, getSelectedIndex(t));
        use();
        screen().m_6375_(123 + 30, 104, 0); // the cross of binding 0
        // Removing binding 0 shifts the chest down to index 0, and the selection follows it to 0.
        assertEquals("goodworker:template_chest", getBindings(t).get(0).getBlockId());
        assertEquals(1, getBindings(t).size());
        assertEquals(0, getSelectedIndex(t));
        assertEquals(1, ((BindingSelectionScreen) screen()).children.size());
        HandheldWorkerItem.setBindings(t, List.of(new HandheldState("goodworker:gone", true, 0, 0, 0, null)));
        use(); // a binding whose block is unknown gets the stone icon
        GuiGraphics g = new GuiGraphics();
        screen().m_88315_(g, 0, 0, 0);
        assertTrue(g.calls.stream().anyMatch(c -> c.startsWith("item minecraft:stone")), g.calls.toString());
    }

    @Test
    void tooltipShowsTheCoreAndTheBoundBlockOrTheCount() {
        ItemStack t = hold(TABLE);
        bind(0, Blocks.f_50091_);
        assertEquals(List.of("Bound to Crafting Table"), tooltip(t));
        hold(InteractionHand.OFF_HAND, new ItemStack(CORE));
        use();
        bind(3, Blocks.f_50625_);
        // With the core and two bindings, the tooltip shows the core line and a count instead of a
        // block name.
        assertEquals(List.of("Multiple bind core applied", "2 bindings"), tooltip(t));
        HandheldWorkerItem.setBindings(t, List.of(new HandheldState("goodworker:gone", true, 0, 0, 0, null)));
        assertEquals(List.of("Multiple bind core applied"), tooltip(t)); // a lone binding whose block is unknown shows no name
    }

    @Test
    void farMenusStayValidWhileTheTableIsInEitherHand() {
        for (Block b : List.of(CHEST, Blocks.f_50091_)) {
            ItemStack t = hold(TABLE);
            bind(0, b);
            use();
            AbstractContainerMenu m = menu();
            Game.serverTick();
            // The same menu object after a tick shows that it was not closed while the table is in
            // the main hand.
            assertSame(m, menu());
            hold(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            hold(InteractionHand.OFF_HAND, t);
            Game.serverTick();
            assertSame(m, menu());
            hold(InteractionHand.OFF_HAND, ItemStack.f_41583_);
            Game.serverTick();
            // With the table in neither hand, the next tick closes the far menu and goes back to
            // the player's own inventory menu on both server and client.
            assertSame(p().f_36095_, menu(), b.toString());
            assertSame(Game.localPlayer.f_36095_, Game.localPlayer.f_36096_);
        }
        hold(TABLE); // with no menu open, distances to the player stay real
        p().m_6034_(0, 64, 0);
        // 100 is the square of the 10-block gap from 0, 64, 0 to 10, 64, 0, and holding the table
        // does not change it.
        assertEquals(100.0, p().m_20275_(10, 64, 0));
    }
}
