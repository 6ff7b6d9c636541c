/*
 * Block item for dolls whose right-click puts the doll on the player's head when that slot is
 * empty, and otherwise uses the normal block item behaviour.
 */
package com.tellalia.goodworker.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class DollBlockItem extends BlockItem {
    public DollBlockItem(Block block, Item.Properties properties) {
        super(block, properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand); // 玩家当前手持的物品

        // 头部装备栏为空时，将玩偶戴在头上
        if (player.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            // The head gets its own copy, so shrinking the held stack next does not change what is
            // worn.
            player.m_8061_(EquipmentSlot.HEAD, itemStack.m_41777_()); // 复制一份放到头部
            itemStack.m_41774_(1); // 手中减少1个
            return InteractionResultHolder.m_19090_(itemStack); // 返回成功
        }

        // With the head slot taken, the default block item handling applies.
        return super.m_7203_(level, player, hand);
    }
}
