/*
 * Shows a 12-row, 108-slot container through a six-row window that starts at scrollOffset,
 * followed by the 27 player inventory slots and the 9 hotbar slots. The offset is fixed when the
 * menu is built, so scrolling needs a new menu. The network constructor rebuilds the menu from a
 * buffer holding the block position then the offset, and TemplateChestEntity builds menus with the
 * five-argument constructor. Shift-click transfers use their own merge helpers: container stacks
 * go into player slots by topping up matching stacks and then one empty slot, while player stacks
 * go into the whole 108-slot container, hidden rows included.
 */
package com.tellalia.goodworker.client.menu;

import com.tellalia.goodworker.block.entity.TemplateChestEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class TemplateChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final TemplateChestEntity blockEntity;  // 对BlockEntity的引用
    private final int totalRows = 12; // 12行，与物品数量匹配
    private final int visibleRows = 6; // 保持6行可见
    private final int cols = 9;
    private final int slotSize = 18;
    /**
     * The container row shown in the first visible menu row; both the slot loops and the
     * shift-click index arithmetic add it.
     */
    private final int scrollOffset;
    
    // 容器槽位数量 = visibleRows * cols
    private final int containerSlotCount = visibleRows * cols;
    
    // 玩家物品栏起始索引（紧跟容器槽位）
    private final int playerInventoryStart = containerSlotCount;
    /**
     * Menu slot ranges are half-open: container 0–53, inventory 54–80, hotbar 81–89, so hotbarEnd
     * is 90, the total slot count.
     */
    private final int playerInventoryEnd = playerInventoryStart + 27;
    private final int hotbarStart = playerInventoryEnd;
    private final int hotbarEnd = hotbarStart + 9;

    // 使用空容器的构造函数
    public TemplateChestMenu(int id, Inventory inv) {
        // With offset 0 and a null block entity, only rows 0–5 of a new 108-slot container can be
        // reached.
        this(id, inv, new SimpleContainer(108), null, 0);
    }

    // 网络构造函数（客户端根据数据包创建）
    public TemplateChestMenu(int id, Inventory inv, FriendlyByteBuf data) {
        // Reads the position before the int, the order TemplateChestEntity writes them. If the
        // block entity at that position in the player's level is not a template chest, a new empty
        // 108-slot SimpleContainer is used and getBlockEntity returns null.
        super(RegistryMenuTypes.TEMPLATE_CHEST.get(), id);
        BlockPos pos = data.m_130135_();
        int offset = data.readInt();
        
        if (inv.f_35978_.m_9236_().m_7702_(pos) instanceof TemplateChestEntity be) {
            this.blockEntity = be;
            this.container = be;
        } else {
            this.blockEntity = null;
            this.container = new SimpleContainer(108);
        }
        
        this.scrollOffset = offset;
        // initSlots builds the same slot order as the five-argument constructor, except that the
        // player inventory starts 13 rather than 14 pixels below the container rows.
        initSlots(inv, this.container, offset);
    }

    // 通用构造函数
    public TemplateChestMenu(int id, Inventory inv, Container container, TemplateChestEntity blockEntity, int scrollOffset) {
        super(RegistryMenuTypes.TEMPLATE_CHEST.get(), id);
        this.container = container;
        this.scrollOffset = scrollOffset;
        this.blockEntity = blockEntity;

        this.m_38869_(container, 108); // 确保容器至少有108个槽位

        // Tells the container this player opened it; the close override makes the matching call.
        container.m_5856_(inv.f_35978_);

        int startX = 8;
        int startY = 18;

        // 容器槽位 (只显示当前可见区域)
        for (int row = 0; row < visibleRows; row++) {
            // With scrollOffset 3, menu row 0 column 0 maps to container slot 27 and the last
            // visible slot to (5+3)*9+8 = 80.
            int actualRow = row + scrollOffset; // 计算实际容器行位置
            for (int col = 0; col < cols; col++) {
                int slotIndex = (actualRow * cols) + col; // 使用实际行索引
                int slotX = startX + col * slotSize;
                int slotY = startY + row * slotSize;
                this.m_38897_(new Slot(container, slotIndex, slotX, slotY));
            }
        }

        // 容器底部位置
        int containerBottomY = startY + visibleRows * slotSize;

        // Container rows end at 18 + 6*18 = 126, so the inventory starts at y 140 and the hotbar
        // at 140 + 54 + 4 = 198.
        int bagStartY = containerBottomY + 14;

        // 玩家物品栏
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9–35 form the main grid and 0–8 the hotbar, added after
                // it, which matches the field ranges.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, startX + col * slotSize, bagStartY + row * slotSize));
            }
        }

        // 快捷栏 - 比背包多一点间距
        int hotbarY = bagStartY + 3 * slotSize + 4; // 额外4像素间距
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, startX + col * slotSize, hotbarY));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // For a chest menu, the entity's block and distance check decides; with the
        // SimpleContainer used when no chest was found, SimpleContainer's own check applies.
        return this.container.m_6542_(player);
    }

    /**
     * Shift-click handler: returns a copy of the stack as it was before the move when some items
     * moved, and EMPTY when the move failed or nothing moved.
     */
    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack originalStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            originalStack = stackInSlot.m_41777_();

            // 如果点击的是容器内的槽位 (索引 < containerSlotCount)
            if (index < this.containerSlotCount) {
                // This rebuilds the container index the same way the slot loop does: menu slot 10
                // at offset 2 is row 1 + 2 = 3, column 1, container slot 28.
                int col = index % this.cols;
                int rowInMenu = index / this.cols; // 菜单内的行
                int actualRow = rowInMenu + this.scrollOffset; // 计算实际容器行
                int actualSlotIndex = actualRow * this.cols + col; // 实际容器槽位索引

                // 获取容器中的物品
                ItemStack stackInContainer = this.container.m_8020_(actualSlotIndex);
                
                // 如果容器槽位有物品，尝试移动到玩家物品栏
                if (!stackInContainer.m_41619_()) {
                    // 尝试合并或移动到玩家物品栏
                    if (!this.mergeItemStackToPlayer(stackInContainer)) {
                        return ItemStack.f_41583_; // 移动失败
                    }
                    // 更新容器槽位
                    this.container.m_6836_(actualSlotIndex, stackInContainer.m_41619_() ? ItemStack.f_41583_ : stackInContainer);
                    slot.m_5852_(stackInContainer.m_41619_() ? ItemStack.f_41583_ : stackInContainer);
                }
            } else {
                // 如果点击的是玩家物品栏 (索引 >= containerSlotCount)
                // 用副本尝试合并到容器
                ItemStack copy = stackInSlot.m_41777_();
                // The copy measures how much the container took: 64 items where the container
                // takes 40 leave 24 in the copy, so the slot shrinks by 40 and, with merged false,
                // keeps 24 before EMPTY is returned.
                boolean merged = this.mergeItemStackToContainer(copy);
                // 按实际移入容器的数量扣减，部分合并时也不会多出物品
                stackInSlot.m_41774_(originalStack.m_41613_() - copy.m_41613_());
                if (!merged) {
                    slot.m_6654_();
                    return ItemStack.f_41583_; // 移动失败
                }
                // 更新玩家物品栏槽位
                slot.m_5852_(stackInSlot);
            }

            // 更新slot状态
             if (stackInSlot.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
             } else {
                slot.m_6654_();
             }

            // An unchanged count means nothing moved, so EMPTY is returned instead of
            // originalStack.
            if (stackInSlot.m_41613_() == originalStack.m_41613_()) {
                 return ItemStack.f_41583_; // 没有任何物品被移动
            }

            slot.m_142406_(playerIn, stackInSlot);
        }

        return originalStack;
    }

    /**
     * Balances the open call made while building the menu, so the container sees the player leave.
     */
    @Override
    public void m_6877_(Player player) {
            super.m_6877_(player);
                this.container.m_5785_(player);
    }

        public Container getContainer() {
            return this.container;
        }

        public int getScrollOffset() {
            return this.scrollOffset;
        }

        /**
         * Reports 12 rows even when the container is the SimpleContainer used without a chest;
         * these counts come from the fields, not from the container.
         */
        public int getTotalRows() {
            return this.totalRows; // 返回总行数
    }

        public int getVisibleRows() {
            return this.visibleRows;
    }

    // 获取关联的方块实体
    public TemplateChestEntity getBlockEntity() {
        return this.blockEntity;
    }

    /**
     * The first call already tries matching stacks and then an empty slot across player slots
     * 54–89, and it returns true only once the stack is empty.
     */
    private boolean mergeItemStackToPlayer(ItemStack stack) {
        // 先合并到玩家物品栏和快捷栏中的同类物品，再放入空槽位
        if (!this.mergeStackToSlots(stack, playerInventoryStart, hotbarEnd, false)) return false;
        if (stack.m_41619_()) return true; // 堆叠完成

        // 只尝试空槽位
        return this.mergeStackToSlots(stack, playerInventoryStart, hotbarEnd, true);
    }

    /**
     * Scans slots 0–107 in order and stops at the first empty slot, placing the whole remainder
     * there. With slot 0 empty and a matching partial stack in slot 5, everything lands in slot 0.
     * A false result comes after merging whatever fit into matching stacks.
     */
    private boolean mergeItemStackToContainer(ItemStack stack) {
        // 按顺序遍历整个容器：遇到空槽位则整堆放入，遇到同类物品则尽量合并
        for (int i = 0; i < this.container.m_6643_(); i++) {
            ItemStack slotStack = this.container.m_8020_(i);
             if (slotStack.m_41619_()) { // Try place in the first empty slot found
                this.container.m_6836_(i, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
            if (ItemStack.m_150942_(slotStack, stack)) {
                 // Room is the stack's limit minus its count, so 40 of a 64 limit takes at most
                 // 24.
                 int space = slotStack.m_41741_() - slotStack.m_41613_();
                 if (space > 0) {
                     int move = Math.min(space, stack.m_41613_());
                     slotStack.m_41769_(move);
                     stack.m_41774_(move);
                     if (stack.m_41619_()) return true;
                 }
             }
        }

        return false; // 容器无法容纳
    }

    /**
     * Works on menu slot indices in [startIndex, endIndex). Unless emptySlotOnly is set, it first
     * tops up matching non-empty stacks, and then the first empty slot takes the whole remainder.
     * It returns true only when stack has been emptied, and a false result keeps any partial
     * merges.
     */
    private boolean mergeStackToSlots(ItemStack stack, int startIndex, int endIndex, boolean emptySlotOnly) {
        // 首先尝试合并到已有同类物品的槽位
        if (!emptySlotOnly) {
            for(int i = startIndex; i < endIndex; ++i) {
                Slot slot = this.f_38839_.get(i);
                ItemStack stackInSlot = slot.m_7993_();
                if (!stackInSlot.m_41619_() && ItemStack.m_150942_(stackInSlot, stack)) {
                    int space = stackInSlot.m_41741_() - stackInSlot.m_41613_();
                    if (space > 0) {
                        int move = Math.min(space, stack.m_41613_());
                        stackInSlot.m_41769_(move);
                        stack.m_41774_(move);
                        slot.m_6654_();
                        if (stack.m_41619_()) return true;
                    }
                }
            }
        }
        
        // 尝试放到第一个空槽位
        for(int i = startIndex; i < endIndex; ++i) {
            Slot slot = this.f_38839_.get(i);
            if (slot.m_7993_().m_41619_()) {
                slot.m_5852_(stack.m_41777_());
                stack.m_41764_(0);
                slot.m_6654_();
                return true;
            }
        }
        
        return false;
    }

    // 初始化槽位
    private void initSlots(Inventory inv, Container container, int scrollOffset) {
        // Same size check, open call and slot order as the five-argument constructor, so menu
        // indices line up with the field ranges whichever constructor ran.
        this.m_38869_(container, 108); // 确保容器至少有108个槽位

        container.m_5856_(inv.f_35978_);

        int startX = 8;
        int startY = 18;

        // 容器槽位 (只显示当前可见区域)
        for (int row = 0; row < visibleRows; row++) {
            int actualRow = row + scrollOffset; // 计算实际容器行位置
            for (int col = 0; col < cols; col++) {
                int slotIndex = (actualRow * cols) + col; // 使用实际行索引
                int slotX = startX + col * slotSize;
                int slotY = startY + row * slotSize;
                this.m_38897_(new Slot(container, slotIndex, slotX, slotY));
            }
        }

        // 容器底部位置
        int containerBottomY = startY + visibleRows * slotSize;

        // With 13 here the inventory sits at y 126 + 13 = 139 and the hotbar at 139 + 54 + 4 =
        // 197.
        int bagStartY = containerBottomY + 13;

        // 玩家物品栏
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inv, col + row * 9 + 9, startX + col * slotSize, bagStartY + row * slotSize));
            }
        }

        // 快捷栏
        int hotbarY = bagStartY + 3 * slotSize + 4; // 额外4像素间距
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, startX + col * slotSize, hotbarY));
        }
    }
}
