/*
 * Injects at the head of AbstractContainerMenu's static stillValid check and forces it to return
 * true while the player holds the handheld_table item in either hand. In every other case the
 * handler leaves the call alone, so the normal result applies.
 */
package com.tellalia.goodworker.mixin;

import com.tellalia.goodworker.item.RegistryItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractContainerMenu.class)
public class AbstractContainerMenuMixin {

    /**
     * 修改 `stillValid` 方法，使其根据自定义的 `HandheldTable` 物品来判断是否有效。
     *
     * @param pContainerLevelAccess 容器的访问对象
     * @param pPlayer               玩家实例
     * @param pTargetBlock          目标方块
     * @param cir                   结果回调信息，用于返回值
     */
    @Inject(
            method = "stillValid",
            at = @At("HEAD"),
            cancellable = true
    )
    private static void onStillValid(ContainerLevelAccess pContainerLevelAccess, Player pPlayer, Block pTargetBlock, CallbackInfoReturnable<Boolean> cir) {

        // 获取玩家手中的物品
        ItemStack mainHand = pPlayer.m_21205_();
        ItemStack offHand = pPlayer.m_21206_();

        // 检查玩家是否手持自定义的 HandheldTable 物品
        if (mainHand.m_41720_() == RegistryItems.HANDHELD_TABLE.get() || offHand.m_41720_() == RegistryItems.HANDHELD_TABLE.get()) {
            // 直接返回 true，表示容器总是有效
            cir.setReturnValue(true);
        }
    }
}
