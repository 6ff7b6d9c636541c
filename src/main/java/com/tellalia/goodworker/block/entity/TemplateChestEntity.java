/*
 * Keeps 108 item stacks (12 rows of 9) and a scroll offset in a block, writes both to NBT and
 * reads both back, and builds TemplateChestMenu views that show six of those rows starting at the
 * offset. Both setters clamp the offset to 0–6. When the offset changes, each setter marks the
 * chest changed and reopens the player's screen with the block position and the new offset written
 * to the buffer, which the menu's network constructor reads back in that order. Two static helpers
 * search around a position, one for adjacent template chests and one for either of two specific
 * blocks in a 3x3 layer.
 */
package com.tellalia.goodworker.block.entity;

import com.tellalia.goodworker.client.menu.TemplateChestMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;

public class TemplateChestEntity extends RandomizableContainerBlockEntity {
    private int scrollOffset = 0;
    /**
     * Sized 108 to match the container size the class reports; reading a tag replaces this list
     * with a fresh one of that size.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(108, ItemStack.f_41583_);

    public TemplateChestEntity(BlockPos pos, BlockState state) {
        super(RegistryBlockEntities.TEMPLATE_CHEST.get(), pos, state);
    }

    /**
     * Writes ScrollOffset first, then writes the stacks only when the inherited tag check returns
     * false; otherwise the stacks are left out of the tag.
     */
    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128405_("ScrollOffset", scrollOffset);
        
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }
    }

    /**
     * Mirrors the writer and rebuilds a blank 108-slot list before filling it, so slots absent
     * from the tag end up empty rather than keeping earlier stacks.
     */
    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.scrollOffset = tag.m_128451_("ScrollOffset");
        this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, this.items);
        }
    }

    @Override
    public int m_6643_() {
        return 108;
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    protected Component m_6820_() {
        return Component.m_237115_("container.goodworker.template_chest");
    }

    /**
     * Passes this entity as both the container and the block entity reference, so the menu's slots
     * read and write these stacks directly at the stored offset.
     */
    @Override
    protected AbstractContainerMenu m_6555_(int id, Inventory inv) {
        return new TemplateChestMenu(id, inv, this, this, this.scrollOffset);
    }

    /**
     * Fails when the level holds a different block entity at this position; otherwise it compares
     * the player's distance measure to the block centre (+0.5 on each axis) against 64.0. With no
     * level set, only the distance test applies.
     */
    @Override
    public boolean m_6542_(Player player) {
        if (this.f_58857_ != null && this.f_58857_.m_7702_(this.f_58858_) != this) {
            return false;
        } else {
            return player.m_20275_(this.f_58858_.m_123341_() + 0.5D, 
                                       this.f_58858_.m_123342_() + 0.5D, 
                                       this.f_58858_.m_123343_() + 0.5D) <= 64.0D;
        }
    }

    @Override
    public void m_5856_(Player player) {
        super.m_5856_(player);
        // 初始打开时不发送数据包
    }

    @Override
    public void m_5785_(Player player) {
        super.m_5785_(player);
    }

    /**
     * The clamp applies min then max, so 9 becomes 6 and -2 becomes 0; 6 is the largest start row
     * that fits six visible rows into twelve, reaching index (6+5)*9+8 = 107, the last slot.
     */
    public void setScrollOffset(int offset, Player player) {
        final int TOTAL_ROWS = 12;  // 必须与TemplateChestMenu一致
        final int VISIBLE_ROWS = 6; // 必须与TemplateChestMenu一致
        
        // 确保scrollOffset不会导致索引越界
        int newOffset = Math.max(0, Math.min(VISIBLE_ROWS, offset));
        
        // 检查是否需要更新
        if (this.scrollOffset != newOffset) {
            this.scrollOffset = newOffset;
            
            // 标记容器状态已更改，确保数据保存
            this.m_6596_();
            
            // 如果有玩家且在服务端，则重新打开界面以同步新的偏移
            if (player != null && !player.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                // The menu's offset is final, so a new offset only takes effect through a fresh
                // menu; the buffer holds the position then the int, the order TemplateChestMenu's
                // network constructor reads them.
                NetworkHooks.openScreen(serverPlayer, this, buf -> {
                    buf.m_130064_(f_58858_);
                    buf.writeInt(scrollOffset);
                });
            }
        }
    }

    // 专门用于从数据包处理的方法
    public void setScrollOffsetFromPacket(int offset, ServerPlayer player) {
        final int TOTAL_ROWS = 12; // 保持与前端一致的总行数
        final int VISIBLE_ROWS = 6; // 保持与前端一致的可见行数
        
        // 确保scrollOffset不会导致索引越界
        int newOffset = Math.max(0, Math.min(VISIBLE_ROWS, offset));
        
        // 检查是否需要更新
        if (this.scrollOffset != newOffset) {
            // Same clamp and change check as setScrollOffset, but with no side or null check: the
            // screen is reopened for the given player on every change, so the caller must pass a
            // non-null ServerPlayer.
            this.scrollOffset = newOffset;
            
            // 标记容器状态已更改，确保数据保存
            this.m_6596_();
            
            // 发送新的菜单数据到客户端
            NetworkHooks.openScreen(player, this, buf -> {
                buf.m_130064_(f_58858_);
                buf.writeInt(scrollOffset);
            });
        }
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    /**
     * Checks the position offset from centerPos by each Direction, in Direction.values() order,
     * and returns as soon as the list reaches maxCount. The size test follows an add, so a
     * maxCount of 0 or 1 still returns the first chest found, and the list never holds more than
     * six.
     */
    public static List<TemplateChestEntity> getNearbyChests(Level level, BlockPos centerPos, int maxCount) {
        List<TemplateChestEntity> chests = new ArrayList<>();
        for (Direction direction : Direction.values()) {
            BlockPos neighborPos = centerPos.m_121945_(direction);
            BlockEntity be = level.m_7702_(neighborPos);
            if (be instanceof TemplateChestEntity chest) {
                chests.add(chest);
                if (chests.size() >= maxCount) {
                    return chests;
                }
            }
        }
        return chests;
    }

    /**
     * 检查指定位置周围同一水平面的3x3区域( x-1 到 x+1, Z-1 到 Z+1)中是否存在两种指定的工作方块之一。
     * 返回找到的第一个方块的位置，如果没找到则返回 null。
     *
     * @param level  世界
     * @param center 中心位置
     * @return 找到的方块位置的 BlockPos
     */
    public static BlockPos findNearbyWorkbench(Level level, BlockPos center) {
        // 遍历中心点周围的 3x3 区域
        for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // dx is the outer loop, so with matches at (-1,0) and (0,-1) the one at x-1 is
                    // returned; the centre position itself is also tested.
                    BlockPos pos = center.m_7918_(dx, 0, dz); // dy 固定为 0，表示同一水平面

                    if (level.m_8055_(pos).m_60734_() == Blocks.f_50091_ ||
                        level.m_8055_(pos).m_60734_() == Blocks.f_50625_) {
                        return pos; // 找到就返回这个位置
                    }
                }
        }
        // 遍历完整个 3x3 区域都没找到
        return null;
    }
}
