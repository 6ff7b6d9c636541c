// Stand-in for Minecraft's AbstractContainerMenu: slots, carried stack, clicks and the shared stillValid check.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> type;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> type, int id) { this.type = type; f_38840_ = id; }

    public MenuType<?> m_6772_() { return type; }

    public static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60734_() == block
                && player.m_20275_(pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5) <= 64.0, true);
    }

    protected static void m_38869_(Container c, int size) {
        if (c.m_6643_() < size) throw new IllegalArgumentException("Container size " + c.m_6643_() + " is smaller than expected " + size);
    }

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);

    protected Slot m_38897_(Slot slot) { slot.f_40219_ = f_38839_.size(); f_38839_.add(slot); return slot; }
    protected void addInventory(Inventory inv, int x, int y) {
        for (int i = 0; i < 36; i++) m_38897_(new Slot(inv, (i + 9) % 36, x + i % 9 * 18, i < 27 ? y + i / 9 * 18 : y + 58));
    }
    public Slot m_38853_(int index) { return f_38839_.get(index); }
    public ItemStack m_142621_() { return carried; }
    public void m_142503_(ItemStack stack) { carried = stack; }
    public void m_38946_() {}

    public void m_6877_(Player player) {
        // Unlike vanilla, a carried stack that does not fit is not dropped; whatever is left over
        // is discarded when carried is cleared below.
        if (!player.m_9236_().f_46443_ && !carried.m_41619_()) player.m_150109_().m_36054_(carried);
        carried = ItemStack.f_41583_;
    }

    protected void m_150411_(Player player, Container c) {
        if (player.m_9236_().f_46443_) return;
        // Leftovers that do not fit in the inventory are lost here, where vanilla drops them.
        for (int i = 0; i < c.m_6643_(); i++) player.m_150109_().m_36054_(c.m_8016_(i));
    }

    public void m_150399_(int id, int button, ClickType type, Player player) {
        if (id < 0 || id >= f_38839_.size()) return;
        Slot s = f_38839_.get(id);
        // Moves once; vanilla repeats the quick move while the slot still holds the same item and
        // the move returns something.
        if (type == ClickType.QUICK_MOVE) { m_7648_(player, id); return; }
        if (type != ClickType.PICKUP) return;
        ItemStack in = s.m_7993_(), c = carried;
        if (c.m_41619_()) {
            if (!in.m_41619_()) { carried = s.m_6201_(button == 0 ? in.m_41613_() : (in.m_41613_() + 1) / 2); s.m_142406_(player, carried); }
        } else if (s.m_5857_(c)) {
            if (in.m_41619_()) s.m_5852_(c.m_41620_(button == 0 ? c.m_41613_() : 1));
            else if (ItemStack.m_150942_(in, c)) {
                int n = Math.min(button == 0 ? c.m_41613_() : 1, in.m_41741_() - in.m_41613_());
                in.m_41769_(n); c.m_41774_(n); s.m_5852_(in);
            } else if (button == 0) { s.m_5852_(c); carried = in; }
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
    }

    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
            for (int k = 0; k < to - from && !stack.m_41619_(); k++) {
                Slot s = f_38839_.get(reverse ? to - 1 - k : from + k);
                ItemStack in = s.m_7993_();
                // An empty slot takes the whole remaining stack in the second pass here, while
                // vanilla caps it at the slot's max stack size.
                if (pass == 0 && !in.m_41619_() && ItemStack.m_150942_(in, stack)) {
                    int n = Math.min(stack.m_41613_(), in.m_41741_() - in.m_41613_());
                    if (n > 0) { in.m_41769_(n); stack.m_41774_(n); s.m_6654_(); moved = true; }
                } else if (pass == 1 && in.m_41619_() && s.m_5857_(stack)) { s.m_5852_(stack.m_41620_(stack.m_41613_())); moved = true; }
            }
        return moved;
    }

    protected ItemStack quickMove(Player player, int index, int invStart, int inStart, int inEnd) {
        Slot s = f_38839_.get(index);
        if (!s.m_6657_()) return ItemStack.f_41583_;
        ItemStack st = s.m_7993_(), old = st.m_41777_();
        if (!(index < invStart ? m_38903_(st, invStart, invStart + 36, true) : m_38903_(st, inStart, inEnd, false))) return ItemStack.f_41583_;
        if (st.m_41619_()) s.m_5852_(ItemStack.f_41583_); else s.m_6654_();
        s.m_142406_(player, st);
        return old;
    }
}
