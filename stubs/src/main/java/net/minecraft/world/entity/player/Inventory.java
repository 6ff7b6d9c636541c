// Stand-in for Minecraft's Inventory: 36 main + 4 armor + 1 offhand slots; a client copy may share the server's lists.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_, f_35975_, f_35976_;
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player, Inventory shareWith) {
        f_35978_ = player;
        f_35974_ = shareWith != null ? shareWith.f_35974_ : NonNullList.m_122780_(36, ItemStack.f_41583_);
        f_35975_ = shareWith != null ? shareWith.f_35975_ : NonNullList.m_122780_(4, ItemStack.f_41583_);
        f_35976_ = shareWith != null ? shareWith.f_35976_ : NonNullList.m_122780_(1, ItemStack.f_41583_);
    }

    public ItemStack m_36056_() { return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_; }

    /**
     * Unlike vanilla, merging gives the selected and offhand slots no priority and never fills the
     * offhand, and the first empty slot receives the whole remainder with no max-size cap.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++)
            for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
                ItemStack s = f_35974_.get(i);
                if (pass == 1 && s.m_41619_()) { f_35974_.set(i, stack.m_41777_()); stack.m_41764_(0); }
                else if (pass == 0 && !s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                    int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                    s.m_41769_(n); stack.m_41774_(n);
                }
            }
        return stack.m_41619_();
    }

    private NonNullList<ItemStack> part(int slot) { return slot < 36 ? f_35974_ : slot < 40 ? f_35975_ : f_35976_; }
    private int local(int slot) { return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40; }

    public int m_6643_() { return 41; }
    public ItemStack m_8020_(int slot) { return slot >= 0 && slot < 41 ? part(slot).get(local(slot)) : ItemStack.f_41583_; }
    public void m_6836_(int slot, ItemStack stack) { part(slot).set(local(slot), stack); }
    public ItemStack m_7407_(int slot, int count) { return ContainerHelper.take(part(slot), local(slot), count); }
    public ItemStack m_8016_(int slot) { ItemStack s = m_8020_(slot); m_6836_(slot, ItemStack.f_41583_); return s; }
    public void m_6596_() {}
    public boolean m_6542_(Player player) { return true; }
}
