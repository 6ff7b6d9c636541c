/*
 * Server-to-client signal with no payload that makes the client show its binding list for the
 * handheld worker item the local player holds. It reads the bindings from the stack as the client
 * sees it and closes any current screen. It then either shows a message when the list is empty or
 * opens BindingSelectionScreen with the list.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.client.screen.BindingSelectionScreen;
import com.tellalia.goodworker.item.HandheldWorkerItem;
import com.tellalia.goodworker.util.HandheldState;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class OpenBindingSelectionPacket {

    /**
     * Nothing is written; the message type alone carries the meaning.
     */
    public static void encode(OpenBindingSelectionPacket msg, FriendlyByteBuf buf) {}

    public static OpenBindingSelectionPacket decode(FriendlyByteBuf buf) {
        return new OpenBindingSelectionPacket();
    }

    public static void handle(OpenBindingSelectionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player == null) return;

            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof HandheldWorkerItem)) return;

            List<HandheldState> bindings = HandheldWorkerItem.getBindings(stack);
            // The current screen is closed first, so an older list screen is replaced, and with no
            // bindings no screen stays open.
            Minecraft.m_91087_().m_91152_(null);
            if (bindings.isEmpty()) {
                player.m_5661_(
                        Component.m_237115_("tooltip.item.handheld_table.no_binding"),
                        true
                );
            } else {
                Minecraft.m_91087_().m_91152_(new BindingSelectionScreen(bindings));
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
