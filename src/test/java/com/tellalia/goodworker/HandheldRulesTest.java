/*
 * Checks the rules for binding blocks to handheld worker items and opening those bindings. The
 * tests hold an item through the shared helpers, then call item statics such as `removeBinding`
 * and `setSelectedIndex`, or send packets through `RegistryNetwork.CHANNEL`. Each test then reads
 * the result back from the stack's bindings, the open menu or screen, or the last chat lines. The
 * direct call and the packet must give the same result.
 */
package com.tellalia.goodworker;

import static com.tellalia.goodworker.item.HandheldWorkerItem.*;
import static org.junit.jupiter.api.Assertions.*;

import com.tellalia.goodworker.client.screen.BindingSelectionScreen;
import com.tellalia.goodworker.network.DeleteBindingPacket;
import com.tellalia.goodworker.network.RegistryNetwork;
import com.tellalia.goodworker.network.SelectBindingPacket;
import com.tellalia.goodworker.util.HandheldState;
import java.util.Collections;
import java.util.List;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import standin.Game;

class HandheldRulesTest extends HandheldBase {
    /**
     * A virtual binding at the origin with no dimension, reused wherever a block with no remote
     * menu is needed.
     */
    static final HandheldState STONE = new HandheldState("minecraft:stone", true, 0, 0, 0, null);

    @Test
    void removingABindingMovesTheSelectedIndex() {
        // {removed index, selected before, selected after, bindings left}, by removeBinding and by the delete packet.
        int[][] cases = {{1, 3, 2, 3}, {1, 1, -1, 3}, {2, 1, 1, 3}, {4, 1, 1, 4}, {-1, 1, 1, 4}};
        // Example for {1, 3, 2, 3}: four bindings with index 3 selected; removing index 1 shifts
        // the selection down to 2 and leaves 3 bindings. Removing the selected index gives -1. An
        // index of 4 or -1 is out of range for four bindings and changes nothing.
        for (int[] c : cases) {
            // Way 0 calls `removeBinding` directly; way 1 sends a `DeleteBindingPacket` with the
            // same index, and both must give the same result.
            for (int way = 0; way < 2; way++) {
                ItemStack t = hold(TABLE);
                setBindings(t, Collections.nCopies(4, STONE));
                setSelectedIndex(t, c[1]);
                if (way == 0) removeBinding(t, c[0]);
                else RegistryNetwork.CHANNEL.sendToServer(new DeleteBindingPacket(c[0]));
                assertEquals(List.of(c[2], c[3]), List.of(getSelectedIndex(t), getBindings(t).size()), c[0] + "/" + c[1] + "/" + way);
            }
        }
    }

    @Test
    void coreIsTakenOnlyByAPlainUseOfACorelessHandheldTable() {
        ItemStack cores = hold(InteractionHand.OFF_HAND, new ItemStack(CORE, 3));
        ItemStack crafting = hold(CRAFTING);
        // The crafting handheld opens its `CraftingMenu` on use and never takes a core, even with
        // cores in the off hand.
        bind(0, Blocks.f_50069_);
        use();
        assertInstanceOf(CraftingMenu.class, menu());
        assertFalse(hasCore(crafting));
        ItemStack t = hold(TABLE);
        bind(0, Blocks.f_50091_);
        assertEquals(List.of(false, 3), List.of(hasCore(t), cores.m_41613_()));
        // On the first plain use, the coreless table takes one core from the off-hand stack (3
        // down to 2) and keeps its single binding.
        use();
        assertEquals(List.of(true, 2, 1), List.of(hasCore(t), cores.m_41613_(), getBindings(t).size()));
        // Once the table has a core, another use opens the binding list instead of taking a second
        // core.
        use();
        assertEquals(2, cores.m_41613_());
        assertInstanceOf(BindingSelectionScreen.class, screen());
        // Four more binds are tried at x = 2, 4, 6, 8. Only three fit, because the table already
        // holds one binding, so the fourth bind is refused with the limit message.
        for (int x = 2; x <= 8; x += 2) bind(x, Blocks.f_50069_);
        assertEquals("At most 4 bindings", said());
        // The selection follows the last accepted binding, so it ends at index 3 of 4.
        assertEquals(List.of(4, 3), List.of(getBindings(t).size(), getSelectedIndex(t)));
    }

    @Test
    void bindingIsRealForBlockEntitiesAndTheTwoNamedBlocksOnly() {
        ItemStack t = hold(TABLE);
        // For the blocks in this list, only the last one is bound virtually; the other two record
        // their position and dimension.
        for (var b : List.of(Blocks.f_50201_, Blocks.f_50265_, Blocks.f_50069_)) {
            bind(0, b);
            HandheldState s = getBindings(t).get(0);
            assertEquals(b == Blocks.f_50069_, s.isVirtual());
            if (!s.isVirtual()) assertEquals(List.of(0, 1, 2, "minecraft:overworld"), List.of(s.getX(), s.getY(), s.getZ(), s.getDimension()));
        }
    }

    @Test
    void eachFailedOpenSaysWhyAndRemovesTheBinding() {
        put(0, CHEST);
        // The block at (100, 1, 100) lies in chunk (6, 6), since 100 / 16 = 6, so marking that
        // chunk unloaded makes the last case fail.
        Game.overworld.unloadedChunks.add(Level.chunkKey(6, 6));
        Object[][] cases = {
            {new HandheldState("Not An Id", true, 0, 0, 0, null), "Invalid block id, binding removed"},
            {new HandheldState("goodworker:gone", true, 0, 0, 0, null), "The bound block no longer exists"},
            {STONE, "This block has no menu that opens from afar"},
            {new HandheldState("goodworker:template_chest", false, 0, 1, 2, "minecraft:the_nether"), "The bound block is in another dimension"},
            {new HandheldState("goodworker:template_chest", false, 100, 1, 100, "minecraft:overworld"), "The bound block is not loaded"}};
        for (Object[] c : cases) {
            ItemStack t = hold(TABLE);
            setBindings(t, List.of((HandheldState) c[0]));
            // Without a core, use opens the single binding directly; each case fails for its own
            // reason and removes the binding.
            use();
            // The reason must come one message before the removal notice, which is the latest
            // line.
            assertEquals(List.of(c[1], "The binding was removed"), List.of(said(1), said()));
            assertTrue(getBindings(t).isEmpty());
        }
        // With a core, a failed pick is removed and the list reopens, or all_deleted is said when none is left.
        ItemStack t = hold(TABLE);
        setHasCore(t, true);
        setBindings(t, List.of(STONE, STONE));
        // Picking index 1 fails, so that binding is dropped and the list reopens with one entry.
        RegistryNetwork.CHANNEL.sendToServer(new SelectBindingPacket(1));
        assertEquals(1, ((BindingSelectionScreen) screen()).children.size());
        // Picking the last entry fails as well, and with nothing left the "All bindings were
        // removed" message replaces the reopened list.
        RegistryNetwork.CHANNEL.sendToServer(new SelectBindingPacket(0));
        assertEquals("All bindings were removed", said());
        assertTrue(getBindings(t).isEmpty());
    }
}
