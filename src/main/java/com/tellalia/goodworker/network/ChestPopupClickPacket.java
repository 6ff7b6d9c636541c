/*
 * Carries a click on one slot of a template chest's small popup from the client to the server,
 * where the click is applied. The client builds the packet from the chest position, slot index,
 * mouse button and shift state, and encode and decode must keep the same field order. On the
 * server, handle checks the sender, the block entity, reach and the slot range. It then changes
 * the chest slot and the player's carried stack. After those checks pass, it ends by sending a
 * ChestPopupSyncPacket with the slot's final contents and the carried stack, so the client display
 * matches the server.
 */
package com.tellalia.goodworker.network;

import com.tellalia.goodworker.block.entity.TemplateChestEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * 客户端 → 服务端：小窗口内部槽位被点击。
 *
 * mouseButton:
 *   0 = 左键：按住 shift 时整堆快速移入玩家库存，否则拿起/堆叠/交换
 *   1 = 右键：放入鼠标物品/取一半
 */
public class ChestPopupClickPacket {

    /**
     * The chest is looked up again by this position on the server; the packet holds no reference
     * to the chest itself.
     */
    private final BlockPos chestPos;
    /**
     * Index into the chest's own slots; handle drops the packet when it is negative or not below
     * the chest's slot count.
     */
    private final int slotIndex;
    /**
     * Only 0 and 1 are acted on; any other value changes nothing but still gets the sync reply.
     */
    private final int mouseButton;
    /**
     * Read only with button 0, where it chooses the move-to-inventory path over pick up, stack or
     * swap.
     */
    private final boolean shiftDown;

    public ChestPopupClickPacket(BlockPos chestPos, int slotIndex, int mouseButton, boolean shiftDown) {
        this.chestPos = chestPos;
        this.slotIndex = slotIndex;
        this.mouseButton = mouseButton;
        this.shiftDown = shiftDown;
    }

    /**
     * Reads in the same order encode writes: position, slot, button, shift flag. Changing one side
     * without the other misreads every later field.
     */
    public static ChestPopupClickPacket decode(FriendlyByteBuf buf) {
        return new ChestPopupClickPacket(
            buf.m_130135_(),
            buf.readInt(),
            buf.readInt(),
            buf.readBoolean()
        );
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(chestPos);
        buf.writeInt(slotIndex);
        buf.writeInt(mouseButton);
        buf.writeBoolean(shiftDown);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The body runs later through enqueueWork on the server thread, so the world and
        // inventories are touched there and not on the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // With no sending player there is no inventory to change, so the packet is dropped
            // without a reply.
            if (player == null) return;

            Level level = player.m_9236_();
            BlockEntity blockEntity = level.m_7702_(chestPos);
            // The chest's own reach rule, as when its menu is open.
            if (!(blockEntity instanceof TemplateChestEntity chest) || !chest.m_6542_(player)) return;
            // The bounds check comes before any slot read, so an index the chest does not have
            // never reaches its slot accessors.
            if (slotIndex < 0 || slotIndex >= chest.m_6643_()) return;

            // Read once here; the branches below change this stack or replace it, and hand the
            // result back to the chest with the same slot index.
            ItemStack clickedStack = chest.m_8020_(slotIndex);

            if (mouseButton == 0) {
                // shift-click：整堆快速移入玩家背包
                if (shiftDown) {
                    // 尝试合并到玩家库存已有相同物品，或放入空位
                    ItemStack remaining = tryMoveToPlayerInventory(player, clickedStack);
                    // Whatever did not fit in the player's inventory goes back into the chest
                    // slot.
                    chest.m_6836_(slotIndex, remaining);
                } else {
                    // 普通左键：交换鼠标物品与槽内物品
                    ItemStack mouseStack = player.f_36096_.m_142621_();
                    if (mouseStack.m_41619_()) {
                        // 拿起
                        player.f_36096_.m_142503_(clickedStack.m_41777_());
                        chest.m_6836_(slotIndex, ItemStack.f_41583_);
                    } else if (ItemStack.m_150942_(mouseStack, clickedStack)) {
                        // 堆叠
                        int maxSize = mouseStack.m_41741_();
                        // moved is the smaller of the room left in the carried stack (maxSize
                        // minus its amount) and the slot's amount. For example, with maxSize 64,
                        // 60 carried and 10 in the slot, moved is 4, which leaves 64 carried and 6
                        // in the slot.
                        int moved = Math.min(maxSize - mouseStack.m_41613_(), clickedStack.m_41613_());
                        // When the carried stack is already full, moved is 0 and nothing changes,
                        // but the sync below is still sent.
                        if (moved > 0) {
                            mouseStack.m_41769_(moved);
                            clickedStack.m_41774_(moved);
                            chest.m_6836_(slotIndex, clickedStack);
                            player.f_36096_.m_142503_(mouseStack);
                        }
                    } else {
                        // 交换
                        player.f_36096_.m_142503_(clickedStack.m_41777_());
                        // The previously carried stack goes into the chest slot, which completes
                        // the swap.
                        chest.m_6836_(slotIndex, mouseStack);
                    }
                }
            } else if (mouseButton == 1) {
                // 右键单击：放入鼠标物品
                ItemStack mouseStack = player.f_36096_.m_142621_();
                // With nothing carried, right-click goes to the take-half branch instead.
                if (!mouseStack.m_41619_()) {
                    // Empty slot: the whole carried stack is placed and the cursor is cleared.
                    if (clickedStack.m_41619_()) {
                        chest.m_6836_(slotIndex, mouseStack.m_41777_());
                        player.f_36096_.m_142503_(ItemStack.f_41583_);
                    } else if (ItemStack.m_150942_(mouseStack, clickedStack)) {
                        int maxSize = clickedStack.m_41741_();
                        int space = maxSize - clickedStack.m_41613_();
                        if (space > 0) {
                            // toMove is capped by both the slot's free space and the carried
                            // amount. For example, maxSize 64, a slot holding 50 and 20 carried
                            // give space 14 and toMove 14, which leaves 6 carried.
                            int toMove = Math.min(space, mouseStack.m_41613_());
                            clickedStack.m_41769_(toMove);
                            mouseStack.m_41774_(toMove);
                            chest.m_6836_(slotIndex, clickedStack);
                            // When the move used up the carried stack, the cursor is set to the
                            // shared empty stack.
                            player.f_36096_.m_142503_(mouseStack.m_41619_() ? ItemStack.f_41583_ : mouseStack);
                        }
                    }
                } else if (!clickedStack.m_41619_()) {
                    // 空手+右键：取一半
                    int half = (clickedStack.m_41613_() + 1) / 2;
                    ItemStack takeStack = clickedStack.m_41777_();
                    takeStack.m_41764_(half);
                    clickedStack.m_41774_(half);
                    chest.m_6836_(slotIndex, clickedStack);
                    player.f_36096_.m_142503_(takeStack);
                }
            }

            // 同步结果给客户端
            ItemStack finalCarried = player.f_36096_.m_142621_();
            // Goes only to the player who clicked.
            RegistryNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new ChestPopupSyncPacket(chestPos, slotIndex, chest.m_8020_(slotIndex), finalCarried));
        });
        ctx.get().setPacketHandled(true);
    }

    /** 将物品尝试移入玩家库存，返回剩余物品。 */
    private ItemStack tryMoveToPlayerInventory(ServerPlayer player, ItemStack stack) {
        // The loop goes through the player's inventory slots in index order and stops as soon as
        // nothing remains.
        ItemStack remaining = stack.m_41777_();
        // 依次合并到已有相同物品的槽，或放入空槽
        for (int i = 0; i < player.m_150109_().f_35974_.size() && !remaining.m_41619_(); i++) {
            ItemStack existing = player.m_150109_().m_8020_(i);
            // An empty slot takes the whole remainder at once, so the first empty slot reached
            // ends the loop, even if a matching partial stack comes later.
            if (existing.m_41619_()) {
                player.m_150109_().m_6836_(i, remaining.m_41777_());
                remaining = ItemStack.f_41583_;
            } else if (ItemStack.m_150942_(existing, remaining)) {
                // space is 0 for a full matching stack; move is then 0 and the loop moves on.
                int space = existing.m_41741_() - existing.m_41613_();
                int move = Math.min(space, remaining.m_41613_());
                existing.m_41769_(move);
                remaining.m_41774_(move);
                player.m_150109_().m_6836_(i, existing);
            }
        }
        return remaining;
    }
}
