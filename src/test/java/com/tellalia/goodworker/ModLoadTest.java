/*
 * Checks what the mod sets up once it is loaded: the main class instance, the registered items,
 * the creative tab contents and the common config defaults. Each test reads shared registry and
 * config state that `Launcher.boot` fills in before any of them run.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Launcher;
import standin.Loader;

class ModLoadTest {
    @BeforeAll
    static void boot() {
        Launcher.boot();
    }

    @Test
    void modIsConstructedAndRegistersItsContent() {
        // The loader must have built an instance of the mod's main class.
        assertTrue(Loader.mod instanceof GoodWorker);
        for (String id : List.of("handheld_table", "handheld_crafting_table", "handheld_smithing_table", "template_chest",
                "doll_alpha", "doll_beta", "doll_gamma", "doll_delta", "multiple_bind_core")) {
            assertTrue(ForgeRegistries.ITEMS.containsKey(new net.minecraft.resources.ResourceLocation("goodworker", id)), id);
        }
        // The registry entry and the deferred holder in `RegistryItems` must resolve to the same
        // item object.
        assertSame(com.tellalia.goodworker.item.RegistryItems.HANDHELD_TABLE.get(),
                ForgeRegistries.ITEMS.getValue(new net.minecraft.resources.ResourceLocation("goodworker:handheld_table")));
    }

    @Test
    void tabListsItsSixItemsInOrder() {
        // The tab holds only six of the nine registered items, in this order; the two other
        // handheld tables and the bind core are left out.
        List<String> ids = GoodWorker.GOODWORKER_TAB.get().displayItems().stream()
                .map((Item i) -> ForgeRegistries.ITEMS.getKey(i).toString()).toList();
        assertEquals(List.of("goodworker:handheld_table", "goodworker:template_chest", "goodworker:doll_alpha",
                "goodworker:doll_beta", "goodworker:doll_gamma", "goodworker:doll_delta"), ids);
        assertEquals("goodworker", GoodWorker.GOODWORKER_TAB.get().title.getString());
    }

    @Test
    void commonConfigHoldsItsDefaults() {
        // The common config must be registered under the COMMON type with the mod's `Config.SPEC`.
        assertSame(Config.SPEC, Loader.context.configs.get(ModConfig.Type.COMMON));
        assertEquals(4, Config.BASIN_TANK_FLUID_COUNT.get());
        assertEquals(1000, Config.BASIN_TANK_CAPACITY.get());
        assertEquals(true, Config.DROP_CONVERT.get());
        assertEquals(true, Config.FLARE.get());
        // Seven loot rules are expected by default, with the leather equipment rule first.
        assertEquals(7, Config.LOOTS.get().size());
        assertEquals("dropItem=#good_worker:equipment/material/leather|replacementItem=minecraft:leather", Config.LOOTS.get().get(0));
    }
}
