/*
 * Server-to-client reply to a popup click, carrying one chest slot's new contents and the player's
 * carried stack. The client handler first sets the local player's carried stack. It then passes
 * the slot update to the open screen, but only if that screen implements IChestAccessoryScreen;
 * with any other screen open, only the carried stack changes.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.client.screen.IChestAccessoryScreen;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * 服务端 → 客户端：单个槽位更新后的结果同步。
 */
public class ChestPopupSyncPacket {

    private final BlockPos chestPos;
    private final int slotIndex;
    private final ItemStack newStack;
    private final ItemStack carriedStack;

    public ChestPopupSyncPacket(BlockPos chestPos, int slotIndex, ItemStack newStack, ItemStack carriedStack) {
        this.chestPos = chestPos;
        this.slotIndex = slotIndex;
        this.newStack = newStack.m_41777_();
        this.carriedStack = carriedStack.m_41777_();
    }

    /**
     * Field order must mirror encode: position, slot, slot stack, carried stack.
     */
    public static ChestPopupSyncPacket decode(FriendlyByteBuf buf) {
        return new ChestPopupSyncPacket(
            buf.m_130135_(),
            buf.readInt(),
            buf.m_130267_(),
            buf.m_130267_()
        );
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(chestPos);
        buf.writeInt(slotIndex);
        buf.m_130055_(newStack);
        buf.m_130055_(carriedStack);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // 更新玩家的 carried item
            if (Minecraft.m_91087_().f_91074_ != null) {
                Minecraft.m_91087_().f_91074_.f_36096_.m_142503_(carriedStack);
            }

            // 更新界面上显示的槽位
            Screen currentScreen = Minecraft.m_91087_().f_91080_;
            if (currentScreen instanceof IChestAccessoryScreen screen) {
                screen.updateChestSlot(chestPos, slotIndex, newStack);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
