// Stand-in for Minecraft's Item: stack size, names and the use hooks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private final int maxStackSize;

    public Item(Properties p) { maxStackSize = p.maxStackSize; }

    public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public ItemStack m_7968_() { return new ItemStack(this); }
    public Holder.Reference<Item> m_204114_() { return ForgeRegistries.ITEMS.holderOf(this); }
    public String m_5524_() { ResourceLocation k = ForgeRegistries.ITEMS.getKey(this); return k == null ? "item.unregistered" : "item." + k.m_135827_() + "." + k.m_135815_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5524_()); }
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return InteractionResultHolder.m_19098_(player.m_21120_(hand)); }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public static class Properties {
        /**
         * Only the stack size is kept, unlike Minecraft's Properties, which also carry durability,
         * rarity and other settings.
         */
        int maxStackSize = 64;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
    }
}
