/*
 * Checks the info pages handed to JEI for items. `run` boots once, collects every page from
 * `Jei.run` into a sorted map from item id to its lines joined with '|', and fails if any item
 * gets two pages. The tests then compare that map with lines read from the lang keys
 * `tooltip.item.<namespace>.<id>.lineN`.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.TreeMap;
import mezz.jei.api.constants.VanillaTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Jei;
import standin.Launcher;

class JeiPagesTest {
    static final Map<String, String> pages = new TreeMap<>();

    @BeforeAll
    static void run() throws Exception {
        Launcher.boot();
        for (Jei.Page p : Jei.run()) {
            assertSame(VanillaTypes.ITEM_STACK, p.type());
            String id = ForgeRegistries.ITEMS.getKey(((ItemStack) p.ingredient()).m_41720_()).toString();
            // `put` returns the earlier value, so a non-null result means a second page for the
            // same item id.
            assertNull(pages.put(id, String.join("|", p.lines().stream().map(Component::getString).toList())), id);
        }
    }

    @Test
    void everyModItemGetsAPageOfItsLangLines() {
        String[] ids = {"handheld_crafting_table", "handheld_smithing_table", "handheld_table", "multiple_bind_core",
                "template_chest", "doll_alpha", "doll_beta", "doll_gamma", "doll_delta"};
        for (String id : ids) {
            String base = "tooltip.item.goodworker." + id + ".line";
            StringBuilder want = new StringBuilder(Component.m_237115_(base + 1).getString());
            // A key with no translation comes back as the key itself, so the loop stops at the
            // first line number whose text still starts with the base key.
            for (int i = 2; !Component.m_237115_(base + i).getString().startsWith(base); i++)
                want.append('|').append(Component.m_237115_(base + i).getString());
            assertFalse(want.toString().startsWith(base), id);
            assertEquals(want.toString(), pages.get("goodworker:" + id), id);
        }
    }

    @Test
    void linesAreReadUntilTheFirstGapThenTheSameIdBlocksLines() {
        assertEquals("a|b|block", pages.get("minecraft:stone"));
        assertFalse(pages.containsKey("minecraft:stick"), "line 2 without line 1");
        assertFalse(pages.containsKey("minecraft:oak_planks"), "no lines");
    }
}
