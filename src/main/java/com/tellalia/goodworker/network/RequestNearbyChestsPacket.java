/*
 * Carries a block position from client to server, and the server answers the sender with a
 * NearbyChestsDataPacket listing the template chests within 6 of a centre point. decode and encode
 * read and write only the position, so the two must stay in step, and handle runs the lookup on
 * the server's work queue.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.block.entity.TemplateChestEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkEvent;

/**
 * C→S: 工作台界面打开时请求周围模板箱的数据。
 */
public class RequestNearbyChestsPacket {
    private final BlockPos pos;

    public RequestNearbyChestsPacket(BlockPos pos) {
        this.pos = pos;
    }

    public static RequestNearbyChestsPacket decode(FriendlyByteBuf buf) {
        return new RequestNearbyChestsPacket(buf.m_130135_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender there is no player whose level to search or to reply to, so the
            // request is dropped.
            if (player == null) return;
            Level level = player.m_9236_();
            // Centres on the workbench found around the position, or on the position itself.
            BlockPos workbench = TemplateChestEntity.findNearbyWorkbench(level, pos);
            BlockPos center = workbench != null ? workbench : pos;
            RegistryNetwork.sendToPlayer(new NearbyChestsDataPacket(center, TemplateChestEntity.getNearbyChests(level, center, 6)), player);
        });
        ctx.get().setPacketHandled(true);
    }
}
