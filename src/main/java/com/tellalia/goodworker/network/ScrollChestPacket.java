/*
 * Client-to-server message carrying a new scroll offset for the template chest at a position. The
 * server handler finds the block entity there. Only when it is a TemplateChestEntity does the
 * handler pass the offset and the sending player to setScrollOffsetFromPacket.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.block.entity.TemplateChestEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * C→S: 客户端在模板箱上滚轮，通知服务端更新滚动偏移。
 */
public class ScrollChestPacket {
    private final int scrollOffset;
    private final BlockPos pos;

    public ScrollChestPacket(int scrollOffset, BlockPos pos) {
        this.scrollOffset = scrollOffset;
        this.pos = pos;
    }

    /**
     * Offset first, then position, the reverse of the other chest packets; decode and encode must
     * keep this order.
     */
    public static ScrollChestPacket decode(FriendlyByteBuf buf) {
        return new ScrollChestPacket(buf.readInt(), buf.m_130135_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(scrollOffset);
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            BlockEntity be = player.m_9236_().m_7702_(pos);
            if (be instanceof TemplateChestEntity chest) {
                // No range check on the offset happens here; the value reaches the chest as
                // received, together with the sending player.
                chest.setScrollOffsetFromPacket(scrollOffset, player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
