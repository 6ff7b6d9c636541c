/*
 * Creates the mod's single Forge SimpleChannel and registers each packet type on it with its
 * encode, decode and handle functions. Message ids are handed out in order of registration,
 * starting at 0. Client and server must therefore run registerNetwork with the same list in the
 * same order. sendToPlayer sends a server-to-client packet to one player.
 */
package com.tellalia.goodworker.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class RegistryNetwork {

    /**
     * Both acceptance checks compare against this exact string, so a peer whose version string
     * differs is not accepted.
     */
    public static final String NETWORK_VERSION = "1.0";
    /**
     * Built when the class loads; messages are only registered once registerNetwork is called.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("goodworker", "main"),
            () -> NETWORK_VERSION,
            NETWORK_VERSION::equals,
            NETWORK_VERSION::equals
    );

    public static void registerNetwork() {
        // Each registerMessage uses the current id and then increments it, so inserting or
        // reordering a line shifts the ids of all later packets. The direction comments are notes
        // only; each handler decides its own side by using the sender or the client instance.
        int id = 0;
        // C→S
        CHANNEL.registerMessage(id++, ScrollChestPacket.class,
                ScrollChestPacket::encode, ScrollChestPacket::decode, ScrollChestPacket::handle);
        // C→S
        CHANNEL.registerMessage(id++, RequestNearbyChestsPacket.class,
                RequestNearbyChestsPacket::encode, RequestNearbyChestsPacket::decode, RequestNearbyChestsPacket::handle);
        // S→C
        CHANNEL.registerMessage(id++, NearbyChestsDataPacket.class,
                NearbyChestsDataPacket::encode, NearbyChestsDataPacket::decode, NearbyChestsDataPacket::handle);
        // C→S 小窗口点击
        CHANNEL.registerMessage(id++, ChestPopupClickPacket.class,
                ChestPopupClickPacket::encode, ChestPopupClickPacket::decode, ChestPopupClickPacket::handle);
        // S→C 同步结果
        CHANNEL.registerMessage(id++, ChestPopupSyncPacket.class,
                ChestPopupSyncPacket::encode, ChestPopupSyncPacket::decode, ChestPopupSyncPacket::handle);
        // S→C 打开绑定选择界面
        CHANNEL.registerMessage(id++, OpenBindingSelectionPacket.class,
                OpenBindingSelectionPacket::encode, OpenBindingSelectionPacket::decode, OpenBindingSelectionPacket::handle);
        // C→S 选择绑定
        CHANNEL.registerMessage(id++, SelectBindingPacket.class,
                SelectBindingPacket::encode, SelectBindingPacket::decode, SelectBindingPacket::handle);
        // C→S 删除绑定
        CHANNEL.registerMessage(id++, DeleteBindingPacket.class,
                DeleteBindingPacket::encode, DeleteBindingPacket::decode, DeleteBindingPacket::handle);
    }

    public static void sendToPlayer(Object packet, ServerPlayer player) {
        // Sends through the player's connection in the play-to-client direction.
        CHANNEL.sendTo(packet, player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
    }
}
