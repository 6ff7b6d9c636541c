package com.tellalia.goodworker.client.screen;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

/**
 * 扩展此接口的 Screen 可以显示 ChestPopupWindow 箱子弹窗。
 */
public interface IChestAccessoryScreen {
    /**
     * 当服务端返回箱子数据后，Screen 需要添加一个箱子弹窗。
     * @param items 箱子内物品数组
     * @param pos 箱子坐标（用于后续交互）
     */
    void addChestPopup(ItemStack[] items, BlockPos pos);

    /**
     * 处理附近箱子数据（由服务端返回）。
     * @param chestItems 箱子物品数组列表
     * @param chestPositions 箱子坐标列表
     */
    void onNearbyChestsData(List<ItemStack[]> chestItems, List<BlockPos> chestPositions);

    /**
     * 当箱子内某个格子被修改时，通知主窗口更新对应的弹窗。
     * @param chestPos 箱子坐标
     * @param slotIndex 格子索引
     * @param stack 新的物品
     */
    void updateChestSlot(BlockPos chestPos, int slotIndex, ItemStack stack);
}
