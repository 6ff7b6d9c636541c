/*
 * Parses configuration strings of the form "dropItem=<ids> | replacementItem=<ids>" into
 * replacement rules and looks up which replacements apply to a dropped item. Each side is a
 * comma-separated list of item ids or #-prefixed item tags. These become matchers that either
 * compare one item by identity or test tag membership. The constructor keeps, in input order, only
 * rules with at least one valid drop matcher. getReplacementForItem returns the replacement list
 * of the first matching rule, and getRandomItemFromMatcher turns one replacement matcher into a
 * concrete item.
 */
package com.tellalia.goodworker.util;

import com.tellalia.goodworker.GoodWorker;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class LootReplacementParser {

    public interface ItemMatcher {
        boolean matches(Item item);
    }

    public static class SingleItemMatcher implements ItemMatcher {
        private final Item item;

        public SingleItemMatcher(Item item) {
            this.item = item;
        }

        @Override
        public boolean matches(Item other) {
            return this.item == other;
        }

        public Item getItem() {
            return item;
        }
    }

    /**
     * matches asks the item whether it carries the tag, while getItems lists the tag's members
     * from the item registry; that list is built on the first call and the same list is returned
     * afterwards.
     */
    public static class TagMatcher implements ItemMatcher {
        private final TagKey<Item> tag;
        private List<Item> cachedItems = null;

        public TagMatcher(TagKey<Item> tag) {
            this.tag = tag;
        }

        @Override
        public boolean matches(Item item) {
            return item.m_204114_().m_203656_(tag);
        }

        public List<Item> getItems() {
            if (cachedItems == null) {
                cachedItems = ForgeRegistries.ITEMS.tags()
                        .getTag(tag)
                        .stream()
                        .collect(Collectors.toList());
            }
            return cachedItems;
        }

        /**
         * Returns null when the tag has no members, so callers must handle a null item; otherwise
         * it picks uniformly from the cached list.
         */
        public Item getRandomItem(Random random) {
            List<Item> items = getItems();
            if (items.isEmpty()) {
                return null;
            }
            return items.get(random.nextInt(items.size()));
        }
    }

    public static class ReplacementRule {
        public final List<ItemMatcher> dropMatchers;      // 要匹配的物品/标签
        public final List<ItemMatcher> replacementMatchers; // 替换成的物品/标签

        public ReplacementRule(List<ItemMatcher> dropMatchers, List<ItemMatcher> replacementMatchers) {
            this.dropMatchers = dropMatchers;
            this.replacementMatchers = replacementMatchers;
        }

        /**
         * Requires at least one drop matcher but accepts an empty replacement list, so a rule
         * whose replacement entries all failed to parse is still kept.
         */
        public boolean isValid() {
            return !dropMatchers.isEmpty() && replacementMatchers != null;
        }
    }

    public final List<ReplacementRule> rules = new ArrayList<>();

    /**
     * Rules that fail to parse are logged inside parseSingleRule and skipped; the rest keep their
     * order, which sets their priority in getReplacementForItem.
     */
    public LootReplacementParser(List<? extends String> rawRules) {
        for (String raw : rawRules) {
            ReplacementRule rule = parseSingleRule(raw);
            if (rule != null && rule.isValid()) {
                rules.add(rule);
            }
        }
    }

    private ReplacementRule parseSingleRule(String raw) {
        // 分割掉落部分和替换部分
        String[] parts = raw.split("\\|");
        if (parts.length != 2) {
            GoodWorker.LOGGER.warn("Invalid loot replacement rule (must contain '|'): {}", raw);
            return null;
        }

        String dropPart = parts[0].trim();
        String replacePart = parts[1].trim();

        // 检查掉落部分格式
        if (!dropPart.startsWith("dropItem=")) {
            GoodWorker.LOGGER.warn("Invalid drop part (must start with 'dropItem='): {}", raw);
            return null;
        }

        // 检查替换部分格式
        if (!replacePart.startsWith("replacementItem=")) {
            GoodWorker.LOGGER.warn("Invalid replacement part (must start with 'replacementItem='): {}", raw);
            return null;
        }

        // 提取内容
        String dropValue = dropPart.substring("dropItem=".length()).trim();
        String replaceValue = replacePart.substring("replacementItem=".length()).trim();

        // 解析掉落物品/标签（支持多个，用逗号分隔）
        List<ItemMatcher> dropMatchers = parseItemMatchers(dropValue, true);
        if (dropMatchers.isEmpty()) {
            GoodWorker.LOGGER.warn("No valid drop items in: {}", raw);
            return null;
        }

        // 解析替换物品/标签（支持多个，用逗号分隔）
        List<ItemMatcher> replacementMatchers = parseItemMatchers(replaceValue, false);

        return new ReplacementRule(dropMatchers, replacementMatchers);
    }

    /**
     * Blank entries, as in "a,,b", are skipped. An id that does not parse, or an unknown item, is
     * logged and skipped, so one bad entry never drops its neighbours. Tag ids are only checked
     * for syntax, not looked up in the registry.
     */
    private List<ItemMatcher> parseItemMatchers(String value, boolean isDrop) {
        List<ItemMatcher> matchers = new ArrayList<>();
        String[] items = value.split(",");

        for (String itemStr : items) {
            itemStr = itemStr.trim();
            if (itemStr.isEmpty()) continue;

            if (itemStr.startsWith("#")) {
                // 处理标签（例如：#forge:ingots/iron）
                String tagName = itemStr.substring(1);
                ResourceLocation tagId = ResourceLocation.m_135820_(tagName);
                if (tagId == null) {
                    GoodWorker.LOGGER.warn("Invalid tag name: {}", tagName);
                    continue;
                }
                TagKey<Item> tag = TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(), tagId);
                matchers.add(new TagMatcher(tag));
            } else {
                // 处理单个物品（例如：minecraft:iron_ingot）
                ResourceLocation itemId = ResourceLocation.m_135820_(itemStr);
                if (itemId == null) {
                    GoodWorker.LOGGER.warn("Invalid item ID: {}", itemStr);
                    continue;
                }
                Item item = ForgeRegistries.ITEMS.getValue(itemId);
                // An unregistered id gives the registry's default, air, so it is looked up by key.
                if (item == null || !ForgeRegistries.ITEMS.containsKey(itemId)) {
                    GoodWorker.LOGGER.warn("Unknown item: {}", itemStr);
                    continue;
                }
                matchers.add(new SingleItemMatcher(item));
            }
        }

        return matchers;
    }

    /**
     * 获取指定物品需要替换的物品
     */
    public List<ItemMatcher> getReplacementForItem(Item dropItem) {
        // Rules are tried in list order, and the first rule with any matching drop matcher wins;
        // null means no rule applies, which is distinct from an empty replacement list.
        for (ReplacementRule rule : rules) {
            // 检查是否匹配任一个掉落物品/标签
            for (ItemMatcher matcher : rule.dropMatchers) {
                if (matcher.matches(dropItem)) {
                    return rule.replacementMatchers;
                }
            }
        }
        return null;
    }

    /**
     * 从 ItemMatcher 中获取随机物品（用于标签替换）
     */
    public static Item getRandomItemFromMatcher(ItemMatcher matcher, Random random) {
        // A single-item matcher ignores random, a tag matcher picks a random member or null for an
        // empty tag, and any other matcher type gives null.
        if (matcher instanceof SingleItemMatcher single) {
            return single.getItem();
        } else if (matcher instanceof TagMatcher tagMatcher) {
            return tagMatcher.getRandomItem(random);
        }
        return null;
    }

    /**
     * 获取所有规则
     */
    public List<ReplacementRule> getAllRules() {
        // Returns the live list rather than a copy, so callers that add or remove entries change
        // what getReplacementForItem sees.
        return rules;
    }
}
