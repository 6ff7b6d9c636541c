/*
 * Client-to-server choice of a binding, by index, on the handheld worker item the sender holds.
 * The server stores the index as selected and tries to open the bound block's menu from that
 * binding's state. If opening fails, the binding is removed. The client is then either told that
 * all bindings are gone or sent OpenBindingSelectionPacket to show the shorter list.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.item.HandheldWorkerItem;
import com.tellalia.goodworker.util.HandheldState;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SelectBindingPacket {
    private final int index;

    public SelectBindingPacket(int index) {
        this.index = index;
    }

    public static void encode(SelectBindingPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.index);
    }

    public static SelectBindingPacket decode(FriendlyByteBuf buf) {
        return new SelectBindingPacket(buf.readInt());
    }

    public static void handle(SelectBindingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof HandheldWorkerItem item)) return;

            List<HandheldState> bindings = HandheldWorkerItem.getBindings(stack);
            // Bounds are checked before the selection is stored, so an out-of-range index leaves
            // the item unchanged.
            if (msg.index < 0 || msg.index >= bindings.size()) return;

            // The index is stored before the open attempt, so it is already set when
            // openBlockMenuWithState runs.
            HandheldWorkerItem.setSelectedIndex(stack, msg.index);
            HandheldState state = bindings.get(msg.index);
            // The result decides whether this binding is kept.
            boolean success = item.openBlockMenuWithState(player, player.m_9236_(), state, stack, InteractionHand.MAIN_HAND);
            if (!success) {
                // 打开失败：删除该绑定，并刷新列表或提示已全部删除
                HandheldWorkerItem.removeBinding(stack, msg.index);
                player.f_36096_.m_38946_();
                // The list is read again after removal, so the emptiness check sees what the stack
                // now holds.
                List<HandheldState> remaining = HandheldWorkerItem.getBindings(stack);
                // With no bindings left, only a message is shown and no list is reopened.
                if (remaining.isEmpty()) {
                    player.m_5661_(
                            Component.m_237115_("tooltip.item.handheld_table.all_deleted"),
                            true
                    );
                } else {
                    RegistryNetwork.sendToPlayer(new OpenBindingSelectionPacket(), player);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
