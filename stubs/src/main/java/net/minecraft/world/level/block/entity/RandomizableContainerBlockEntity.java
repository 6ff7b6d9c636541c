// Stand-in for Minecraft's RandomizableContainerBlockEntity: stack list access plus the "LootTable" save/load checks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceLocation f_59605_;
    protected long f_59606_;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    protected abstract NonNullList<ItemStack> m_7086_();
    protected abstract void m_6520_(NonNullList<ItemStack> items);

    protected boolean m_59631_(CompoundTag tag) {
        if (!tag.m_128425_("LootTable", 8)) return false;
        f_59605_ = new ResourceLocation(tag.m_128461_("LootTable"));
        f_59606_ = tag.m_128454_("LootTableSeed");
        return true;
    }

    protected boolean m_59634_(CompoundTag tag) {
        if (f_59605_ == null) return false;
        tag.m_128359_("LootTable", f_59605_.toString());
        if (f_59606_ != 0) tag.m_128356_("LootTableSeed", f_59606_);
        return true;
    }

    /**
     * Reads the slot without first filling slots from the loot table, which Minecraft's item
     * accessors do.
     */
    public ItemStack m_8020_(int slot) { return m_7086_().get(slot); }
    /**
     * No clamp to the container's maximum stack size, which Minecraft applies here.
     */
    public void m_6836_(int slot, ItemStack stack) { m_7086_().set(slot, stack); m_6596_(); }
    public ItemStack m_7407_(int slot, int count) { ItemStack s = ContainerHelper.take(m_7086_(), slot, count); if (!s.m_41619_()) m_6596_(); return s; }
    public ItemStack m_8016_(int slot) { ItemStack s = m_7086_().get(slot); m_7086_().set(slot, ItemStack.f_41583_); return s; }
}
