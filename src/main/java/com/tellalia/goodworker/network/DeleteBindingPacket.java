/*
 * Client-to-server request to delete one binding, by index, from the handheld worker item the
 * sender holds. After the checks pass, the server removes the entry and adjusts the selected index
 * so it keeps pointing at the same binding. It then sends OpenBindingSelectionPacket so the client
 * reopens its list with the new contents.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.item.HandheldWorkerItem;
import com.tellalia.goodworker.util.HandheldState;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class DeleteBindingPacket {
    private final int index;

    public DeleteBindingPacket(int index) {
        this.index = index;
    }

    public static void encode(DeleteBindingPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.index);
    }

    public static DeleteBindingPacket decode(FriendlyByteBuf buf) {
        return new DeleteBindingPacket(buf.readInt());
    }

    public static void handle(DeleteBindingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof HandheldWorkerItem)) return;

            List<HandheldState> bindings = HandheldWorkerItem.getBindings(stack);
            // An index outside the current list is ignored, and no refresh is sent.
            if (msg.index < 0 || msg.index >= bindings.size()) return;

            bindings.remove(msg.index);
            // The edited list is written back to the stack as a whole.
            HandheldWorkerItem.setBindings(stack, bindings);

            // 调整选中索引
            int selected = HandheldWorkerItem.getSelectedIndex(stack);
            // Example with bindings A, B, C and C selected at 2: deleting B at 1 moves the
            // selection to 1, still C. Deleting the selected entry sets the selection to -1. A
            // selection below the deleted index stays as it is.
            if (selected == msg.index) {
                HandheldWorkerItem.setSelectedIndex(stack, -1);
            } else if (selected > msg.index) {
                HandheldWorkerItem.setSelectedIndex(stack, selected - 1);
            }

            // 同步物品变化，并重新打开列表界面刷新
            player.f_36096_.m_38946_();
            RegistryNetwork.sendToPlayer(new OpenBindingSelectionPacket(), player);
        });
        ctx.get().setPacketHandled(true);
    }
}
