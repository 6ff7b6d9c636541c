/*
 * Server-to-client snapshot of nearby template chests: the workbench position, plus each chest's
 * position and every slot's stack. The server builds it from a list of chest entities. The client
 * rebuilds it from the buffer and hands the contents and positions to the open screen, if that
 * screen implements IChestAccessoryScreen. The two lists run in parallel: contents entry i belongs
 * to the chest at positions entry i.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.block.entity.TemplateChestEntity;
import com.tellalia.goodworker.client.screen.IChestAccessoryScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * S→C: 服务端通知客户端附近有哪些模板箱及其物品数据
 */
public class NearbyChestsDataPacket {
    private final BlockPos workbenchPos;
    private final List<ItemStack[]> chestContents;
    private final List<BlockPos> chestPositions;

    public NearbyChestsDataPacket(BlockPos workbenchPos, List<TemplateChestEntity> chests) {
        this.workbenchPos = workbenchPos;
        this.chestContents = new ArrayList<>();
        this.chestPositions = new ArrayList<>();
        for (TemplateChestEntity chest : chests) {
            // The array length follows this chest's own slot count.
            ItemStack[] items = new ItemStack[chest.m_6643_()];
            for (int i = 0; i < items.length; i++) {
                items[i] = chest.m_8020_(i).m_41777_();
            }
            chestContents.add(items);
            chestPositions.add(chest.m_58899_());
        }
    }

    public NearbyChestsDataPacket(FriendlyByteBuf buf) {
        this.workbenchPos = buf.m_130135_();
        int chestCount = buf.readInt();
        this.chestContents = new ArrayList<>();
        this.chestPositions = new ArrayList<>();
        for (int i = 0; i < chestCount; i++) {
            BlockPos pos = buf.m_130135_();
            chestPositions.add(pos);
            // Decoding reads exactly 108 stacks per chest, while encode writes each chest's whole
            // array, so the format lines up only when every chest array holds 108 stacks.
            ItemStack[] items = new ItemStack[108];
            for (int j = 0; j < items.length; j++) {
                items[j] = buf.m_130267_();
            }
            chestContents.add(items);
        }
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(workbenchPos);
        // The chest count goes first; decode loops that many times, reading a position and then
        // the stacks for each chest.
        buf.writeInt(chestContents.size());
        for (int i = 0; i < chestContents.size(); i++) {
            buf.m_130064_(chestPositions.get(i));
            ItemStack[] items = chestContents.get(i);
            for (ItemStack stack : items) {
                buf.m_130055_(stack);
            }
        }
    }

    public static NearbyChestsDataPacket decode(FriendlyByteBuf buf) {
        return new NearbyChestsDataPacket(buf);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // Handed again to the client's execute, so the screen is checked when that task runs;
            // if another kind of screen is open by then, the data is dropped.
            Minecraft.m_91087_().execute(() -> {
                if (Minecraft.m_91087_().f_91080_ instanceof IChestAccessoryScreen screen) {
                    screen.onNearbyChestsData(chestContents, chestPositions);
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
