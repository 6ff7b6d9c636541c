/*
 * Checks how configured loot rules replace mob drops and how `LootReplacementParser` reads them.
 * `drop` builds numbered item entities, posts a `LivingDropsEvent` and returns the list as the
 * handler left it. Tests that change `Config.LOOTS` or `Config.DROP_CONVERT` depend on `restore`
 * resetting both after each test. Parser tests build a parser directly and resolve each matcher
 * with a fixed `Random(0)`.
 */
package com.tellalia.goodworker;

import static org.junit.jupiter.api.Assertions.*;

import com.tellalia.goodworker.util.LootReplacementParser;
import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.*;
import standin.Game;
import standin.Launcher;

class LootReplacementTest {
    /**
     * Holds the loaded rule list, saved once so `restore` can put it back after each test.
     */
    static List<? extends String> defaults;

    @BeforeAll
    static void boot() { Launcher.boot(); defaults = Config.LOOTS.get(); }

    @AfterEach
    void restore() { Config.LOOTS.set(defaults); Config.DROP_CONVERT.set(true); }

    static Item item(String id) { return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)); }

    static List<ItemEntity> drop(String... ids) {
        List<ItemEntity> drops = new ArrayList<>();
        // Entity i sits at x = i, z = -i with i + 1 items, so a later check can tell that a
        // replacement kept the count and position of the drop it replaced.
        for (int i = 0; i < ids.length; i++) drops.add(new ItemEntity(Game.overworld, i, 70, -i, new ItemStack(item(ids[i]), i + 1)));
        MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(new LivingEntity(Game.overworld), drops));
        return drops;
    }

    static String id(ItemEntity e) { return ForgeRegistries.ITEMS.getKey(e.m_32055_().m_41720_()).toString(); }

    @Test
    void defaultRulesTurnEquipmentIntoItsMaterial() {
        String[] in = {"minecraft:iron_sword", "minecraft:golden_helmet", "minecraft:leather_boots", "minecraft:diamond_chestplate",
                "minecraft:netherite_hoe", "minecraft:stone_axe", "minecraft:wooden_pickaxe", "minecraft:cobblestone"};
        // The last input, index 7, has no rule and should stay the same entity object with its
        // count of 8.
        List<ItemEntity> drops = drop(in);
        ItemEntity kept = drops.get(7);
        assertEquals(List.of("minecraft:iron_ingot", "minecraft:gold_ingot", "minecraft:leather", "minecraft:diamond", "minecraft:netherite_ingot"),
                drops.subList(0, 5).stream().map(LootReplacementTest::id).toList());
        // These two inputs map to tags with several materials, so only set membership is checked,
        // not one fixed item.
        assertTrue(Set.of("minecraft:stick", "minecraft:cobblestone", "minecraft:blackstone", "minecraft:cobbled_deepslate").contains(id(drops.get(5))));
        assertTrue(Set.of("minecraft:stick", "minecraft:oak_planks", "minecraft:spruce_planks").contains(id(drops.get(6))));
        // Indexes 0..6 were all replaced, yet each keeps count i + 1 and position (i, -i); for
        // example index 4 still holds 5 items at x = 4, z = -4.
        for (int i = 0; i < 7; i++) {
            assertEquals(i + 1, drops.get(i).m_32055_().m_41613_());
            assertEquals(i, drops.get(i).m_20185_());
            assertEquals(-i, drops.get(i).m_20189_());
        }
        assertSame(kept, drops.get(7));
        assertEquals(8, kept.m_32055_().m_41613_());
    }

    @Test
    void handlerRemovesSpreadsAndSkips() {
        // The rules here cover an empty replacement, a misspelled `replacement=` key, a tag that
        // resolves to nothing, and a mixed list of one item and one tag.
        Config.LOOTS.set(List.of("dropItem=minecraft:diamond|replacementItem=", "dropItem=minecraft:gold_ingot|replacement=minecraft:stick",
                "dropItem=minecraft:iron_ingot|replacementItem=#goodworker:no_such_tag", "dropItem=minecraft:stick|replacementItem=minecraft:leather,#minecraft:planks"));
        List<ItemEntity> drops = drop("minecraft:diamond", "minecraft:gold_ingot", "minecraft:iron_ingot");
        // Only the gold ingot is left. The diamond and iron ingot drops are removed because their
        // replacements resolve to nothing, and the gold rule is not read because its key is
        // misspelled.
        assertEquals(List.of("minecraft:gold_ingot"), drops.stream().map(LootReplacementTest::id).toList());
        // Sixty sticks give the random choice enough draws that the leather and both planks in the
        // tag are all expected to appear.
        String[] sticks = new String[60];
        Arrays.fill(sticks, "minecraft:stick");
        assertEquals(Set.of("minecraft:leather", "minecraft:oak_planks", "minecraft:spruce_planks"),
                new HashSet<>(drop(sticks).stream().map(LootReplacementTest::id).toList()));
        // With conversion off, even the diamond that was removed above is dropped as it is.
        Config.DROP_CONVERT.set(false);
        assertEquals(List.of("minecraft:diamond", "minecraft:stick"), drop("minecraft:diamond", "minecraft:stick").stream().map(LootReplacementTest::id).toList());
    }

    static List<String> replacements(LootReplacementParser p, String dropId) {
        List<LootReplacementParser.ItemMatcher> m = p.getReplacementForItem(item(dropId));
        // `null` means no rule matched, while an empty list means a rule with no valid
        // replacement. The seed is fixed, so a tag matcher resolves the same way on every run.
        return m == null ? null : m.stream().map(x -> ForgeRegistries.ITEMS.getKey(LootReplacementParser.getRandomItemFromMatcher(x, new Random(0))).toString()).toList();
    }

    @Test
    void parserReadsTagsAndCommaListsAndFirstRuleWins() {
        // Spaces around keys and entries are trimmed and empty comma entries are skipped, so the
        // first rule keeps its two drop matchers and two replacements.
        LootReplacementParser p = new LootReplacementParser(List.of(
                " dropItem= minecraft:stick, ,#good_worker:equipment/material/iron,, | replacementItem=minecraft:leather , minecraft:diamond,",
                "dropItem=minecraft:diamond,minecraft:iron_sword|replacementItem=minecraft:gold_ingot"));
        assertEquals(2, p.rules.size());
        assertEquals(List.of("minecraft:leather", "minecraft:diamond"), replacements(p, "minecraft:stick"));
        // The iron sword is also named in the second rule, but the first rule already matches it
        // through the tag, so the first matching rule wins.
        assertEquals(List.of("minecraft:leather", "minecraft:diamond"), replacements(p, "minecraft:iron_sword"));
        assertEquals(List.of("minecraft:leather", "minecraft:diamond"), replacements(p, "minecraft:iron_boots"));
        assertEquals(List.of("minecraft:gold_ingot"), replacements(p, "minecraft:diamond"));
        // No rule covers a diamond sword, so the helper gives `null` rather than an empty list.
        assertNull(replacements(p, "minecraft:diamond_sword"));
        // A blank replacement still makes a rule, but one with an empty replacement list.
        assertEquals(List.of(), replacements(new LootReplacementParser(List.of("dropItem=minecraft:stick|replacementItem= ")), "minecraft:stick"));
    }

    @Test
    void parserSkipsMalformedRulesAndBadEntries() {
        // Every rule here is dropped: a missing replacement part, a third part, ':' in place of
        // '=', only invalid drop entries, and an empty drop list.
        LootReplacementParser bad = new LootReplacementParser(List.of("dropItem=minecraft:stick", "dropItem=minecraft:stick|replacementItem=minecraft:leather|x",
                "dropItem:minecraft:stick|replacementItem=minecraft:leather", "dropItem=minecraft:stick|replacementItem:minecraft:leather",
                "dropItem=minecraft:no_such_item,Bad Id,#bad tag|replacementItem=minecraft:leather", "dropItem=|replacementItem=minecraft:leather"));
        assertEquals(0, bad.rules.size());
        // The invalid ids and tags are skipped one entry at a time. Only `minecraft:stick`
        // survives as a drop matcher, and only leather as a replacement.
        LootReplacementParser partial = new LootReplacementParser(List.of(
                "dropItem=Bad Id,minecraft:no_such_item,minecraft:stick|replacementItem=#bad tag,minecraft:nope,minecraft:leather"));
        assertEquals(1, partial.rules.get(0).dropMatchers.size());
        assertEquals(List.of("minecraft:leather"), replacements(partial, "minecraft:stick"));
    }
}
