/*
 * Replaces items dropped by dying entities using rules read from the LOOTS config, but only while
 * DROP_CONVERT is on. For each drop the parser gives null (keep it), an empty list (remove it) or
 * candidate matchers. One matcher is then picked at random, and one item is picked from that
 * matcher. A new item entity with the same count is made at the old drop's position, and the
 * event's drop list is rebuilt in its original order.
 */
package com.tellalia.goodworker.handler;

import com.tellalia.goodworker.Config;
import com.tellalia.goodworker.util.LootReplacementParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goodworker", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class LootReplacementHandler {

    /**
     * One shared generator serves both random picks for every event.
     */
    private static final Random RANDOM = new Random();

    /**
     * A new parser is built from the config text on every call, so config edits apply at the next
     * drop event.
     */
    private static LootReplacementParser getParser() {
        return new LootReplacementParser(Config.LOOTS.get());
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (!Config.DROP_CONVERT.get()) return;

        LootReplacementParser parser = getParser();
        List<ItemEntity> newDrops = new ArrayList<>();

        for (ItemEntity entity : event.getDrops()) {
            ItemStack stack = entity.m_32055_();
            Item dropItem = stack.m_41720_();

            List<LootReplacementParser.ItemMatcher> replacementMatchers = parser.getReplacementForItem(dropItem);

            // 没有替换规则：保留原掉落物
            if (replacementMatchers == null) {
                newDrops.add(entity);
                continue;
            }

            // 空替换列表：移除该掉落物
            if (replacementMatchers.isEmpty()) {
                continue;
            }

            // Every matcher has equal odds; with three matchers nextInt(3) gives index 0, 1 or 2,
            // each a third of the time.
            LootReplacementParser.ItemMatcher chosenMatcher = replacementMatchers.get(RANDOM.nextInt(replacementMatchers.size()));
            Item replacementItem = LootReplacementParser.getRandomItemFromMatcher(chosenMatcher, RANDOM);

            // A missing item, or one whose default stack is empty, removes the drop rather than
            // keeping the original.
            if (replacementItem == null || replacementItem.m_7968_().m_41619_()) {
                continue;
            }

            // Only the item and the original count carry over; nothing else from the old stack is
            // copied.
            ItemStack newStack = new ItemStack(replacementItem, stack.m_41613_());
            ItemEntity newEntity = new ItemEntity(
                event.getEntity().m_9236_(),
                entity.m_20185_(),
                entity.m_20186_(),
                entity.m_20189_(),
                newStack
            );
            newEntity.m_32060_();
            newDrops.add(newEntity);
        }

        // Clearing and refilling the event's own list changes the drops in place, so the new set
        // goes on with the event.
        event.getDrops().clear();
        event.getDrops().addAll(newDrops);
    }
}
