/*
 * Keeps block bindings in the stack's HandheldData compound (HasCore, Bindings, Selected) and
 * reopens those blocks' menus from afar, with a looping GeckoLib animation and a custom renderer.
 * The static accessors share that compound among use, the tooltip and removeBinding. On the
 * server, a right-click may first fit a core from the off hand, and a sneaking right-click binds
 * the targeted block. A plain right-click opens a selection screen by packet for a cored handheld
 * table, the fixed menu if one was given, or else the first binding, which is deleted if it fails
 * to open.
 */
package com.tellalia.goodworker.item;

import com.tellalia.goodworker.item.render.HandheldWorkerItemRender;
import com.tellalia.goodworker.network.OpenBindingSelectionPacket;
import com.tellalia.goodworker.network.RegistryNetwork;
import com.tellalia.goodworker.util.HandheldState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtils;

public class HandheldWorkerItem extends Item implements GeoItem {

    /**
     * GeckoLib reads this per-item animation cache through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Stored only to be returned by getItemId.
     */
    private final String itemId;

    private static final String HANDHELD_DATA_KEY = "HandheldData";
    private static final String HAS_CORE_KEY = "HasCore";
    private static final String BINDINGS_KEY = "Bindings";
    private static final String SELECTED_KEY = "Selected";

    /**
     * When set, a plain right-click on a bound item opens this menu instead of any bound block,
     * though a cored handheld table still takes the selection-packet branch first.
     */
    @Nullable
    private MenuConstructor menuConstructor;

    public HandheldWorkerItem(String itemId, Item.Properties properties, @Nullable MenuConstructor menuConstructor) {
        super(properties);
        this.menuConstructor = menuConstructor;
        this.itemId = itemId;
    }

    /**
     * Adds a gold core line, then either the single bound block's name or only the number of
     * bindings.
     */
    @Override
    @SuppressWarnings("null")
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        List<HandheldState> bindings = getBindings(stack);
        boolean hasCore = hasCore(stack);

        if (hasCore) {
            tooltip.add(Component.m_237115_("tooltip.item.handheld_table.core_applied").m_130940_(ChatFormatting.GOLD));
        }

        if (!bindings.isEmpty()) {
            if (bindings.size() == 1) {
                HandheldState binding = bindings.get(0);
                ResourceLocation blockId = ResourceLocation.m_135820_(binding.getBlockId());
                Block block = ForgeRegistries.BLOCKS.getValue(blockId);
                // Also checking containsKey keeps an id that is no longer registered from showing
                // the default block's name.
                if (block != null && ForgeRegistries.BLOCKS.containsKey(blockId)) {
                    tooltip.add(Component.m_237110_("tooltip.item.handheld_table.bound_block", block.m_49954_()));
                }
            } else {
                tooltip.add(Component.m_237110_("tooltip.item.handheld_table.multiple_bindings", bindings.size()));
            }
        }
        super.m_7373_(stack, level, tooltip, flag);
    }

    @SuppressWarnings("null")
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        boolean isHandheldTable = itemStack.m_41720_() == RegistryItems.HANDHELD_TABLE.get();

        // Client calls return at once; everything below runs only on the server.
        if (level.f_46443_) {
            return InteractionResultHolder.m_19098_(itemStack);
        }

        // The cast relies on server-side levels holding ServerPlayer instances.
        ServerPlayer serverPlayer = (ServerPlayer) player;
        // A core fits only the handheld table, only while not sneaking and only once; one core is
        // taken from the off hand and that right-click does nothing else.
        if (isHandheldTable && !player.m_6047_() && !hasCore(itemStack)) {
            ItemStack offhand = player.m_21206_();
            if (offhand.m_41720_() == RegistryItems.MULTIPLE_BIND_CORE.get()) {
                offhand.m_41774_(1);
                setHasCore(itemStack, true);

                // Bindings made before the core are kept, so a single earlier binding becomes the
                // first of up to four.
                if (getBindings(itemStack).isEmpty()) {
                    setBindings(itemStack, new ArrayList<>());
                }

                player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.core_applied"), true);
                return InteractionResultHolder.m_19096_(itemStack);
            }
        }
        // Sneaking binds for every variant of this item, whether or not it already has bindings.
        if (player.m_6047_()) {
            bindBlock(player, level, itemStack);
            return InteractionResultHolder.m_19096_(itemStack);
        }

        List<HandheldState> bindings = getBindings(itemStack);
        if (bindings.isEmpty()) {
            player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.no_binding"), true);
            return InteractionResultHolder.m_19096_(itemStack);
        }

        // The cored table opens nothing itself; the client is sent a packet to pick among the
        // bindings.
        if (isHandheldTable && hasCore(itemStack)) {
            RegistryNetwork.sendToPlayer(new OpenBindingSelectionPacket(), serverPlayer);
            return InteractionResultHolder.m_19096_(itemStack);
        }

        // With a fixed menu, the bindings only gate access and are never opened; the menu title
        // comes from the stack.
        if (menuConstructor != null) {
            serverPlayer.m_5893_(new SimpleMenuProvider(menuConstructor, itemStack.m_41786_()));
            return InteractionResultHolder.m_19096_(itemStack);
        }

        // Without a core or fixed menu only index 0 is used; if it fails it is deleted, and
        // removeBinding shifts the selected index.
        HandheldState state = bindings.get(0);
        boolean success = openBlockMenuWithState(player, level, state, itemStack, hand);
        if (!success) {
            removeBinding(itemStack, 0);
            player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.binding_removed"), true);
        }
        return InteractionResultHolder.m_19096_(itemStack);
    }
    
    /**
     * Binds the block the player is looking at, stopping with a message when the pick hits no
     * block or the block has no registry key.
     */
    private void bindBlock(Player player, Level level, ItemStack itemStack) {
        HitResult hitResult = player.m_19907_(5, 0, false);
        if (!(hitResult instanceof BlockHitResult blockHit)) {
            player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.click_detection"), true);
            return;
        }

        BlockPos pos = blockHit.m_82425_();
        Block block = level.m_8055_(pos).m_60734_();
        ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(block);
        if (blockId == null) {
            player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.register_detection"), true);
            return;
        }

        boolean hasBlockEntity = level.m_7702_(pos) != null;
        HandheldState newState = new HandheldState();
        newState.setBlockId(blockId.toString());

        // 有方块实体或是这两种特殊方块时记录实际坐标，否则作为虚拟绑定
        if (hasBlockEntity || block == Blocks.f_50201_ || block == Blocks.f_50265_) {
            newState.setVirtual(false);
            newState.setX(pos.m_123341_());
            newState.setY(pos.m_123342_());
            newState.setZ(pos.m_123343_());
            newState.setDimension(level.m_46472_().m_135782_().toString());
        } else {
            newState.setVirtual(true);
        }

        boolean core = hasCore(itemStack);

        // Without a core, the new binding replaces the whole list and is selected at index 0.
        if (!core) {
            List<HandheldState> bindings = new ArrayList<>();
            bindings.add(newState);
            setBindings(itemStack, bindings);
            setSelectedIndex(itemStack, 0);
            player.m_5661_(Component.m_237110_("tooltip.item.handheld_table.bind", 
                block.m_49954_().getString(), pos.m_123344_()), true);
        } else {
            List<HandheldState> bindings = getBindings(itemStack);
            // A cored item holds at most four bindings; with three stored, the new one goes to
            // index 3 and is selected, while a fifth attempt saves nothing.
            if (bindings.size() >= 4) {
                player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.max_bindings"), true);
                return;
            }
            bindings.add(newState);
            setBindings(itemStack, bindings);
            setSelectedIndex(itemStack, bindings.size() - 1);
            player.m_5661_(Component.m_237110_("tooltip.item.handheld_table.add_binding", 
                block.m_49954_().getString(), pos.m_123344_()), true);
        }
    }

    /**
     * Prefers a block entity that is itself a menu provider, and otherwise asks the block for one
     * at that state and position; either step may give null.
     */
    @Nullable
    @SuppressWarnings("null")
    private MenuProvider getMenuProviderFromWorld(Level level, BlockPos pos) {
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof MenuProvider provider) return provider;

        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();
        return block.m_7246_(state, level, pos);
    }

    /**
     * Uses the same default-state lookup at the origin position that openBlockMenuWithState uses
     * for virtual bindings.
     */
    @Nullable
    private MenuProvider createVirtualMenuProvider(Block block, Level level) {
        // 使用方块的默认状态
        BlockState state = block.m_49966_();

        // 尝试获取菜单提供者
        // 注意：某些方块可能返回 null
        return block.m_7246_(state, level, BlockPos.f_121853_);
    }

    @Override
    public void registerControllers(final AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with no transition ticks drives all animation through
        // handleAnimations.
        controllers.add(new AnimationController<>(this, "controller", 0, this::handleAnimations));
    }

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation");

    /**
     * Starts the looping IDLE animation only when the controller has stopped, so a running
     * animation is never replaced, and always keeps the controller going.
     */
    private <T extends GeoItem> PlayState handleAnimations(AnimationState<T> state) {
        AnimationController controller = state.getController();
        if (controller.getAnimationState() == AnimationController.State.STOPPED) {
            controller.setAnimation(IDLE);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public double getTick(Object itemStack) {
        // Animation time follows the global render tick, so every stack shares the same timing.
        return RenderUtils.getCurrentTick();
    }

    @Override
    public void initializeClient(@Nonnull Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private HandheldWorkerItemRender renderer;

            @SuppressWarnings("null")
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built once, on first request, and then reused.
                if (renderer == null) {
                    renderer = new HandheldWorkerItemRender();
                }
                return renderer;
            }
        });
    }

    public String getItemId() {
        return itemId;
    }
    
    /**
     * Reading through this helper adds an empty HandheldData compound to the stack's tag when it
     * is missing, so even hasCore and getBindings can change the stack's data.
     */
    private static CompoundTag getOrCreateHandheldData(ItemStack stack) {
        @SuppressWarnings("null")
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(HANDHELD_DATA_KEY)) {
            tag.m_128365_(HANDHELD_DATA_KEY, new CompoundTag());
        }
        return tag.m_128469_(HANDHELD_DATA_KEY);
    }
    
    public static boolean hasCore(ItemStack stack) {
        return getOrCreateHandheldData(stack).m_128471_(HAS_CORE_KEY);
    }
    
    public static void setHasCore(ItemStack stack, boolean value) {
        getOrCreateHandheldData(stack).m_128379_(HAS_CORE_KEY, value);
    }
    
    /**
     * Returns a fresh list decoded from the tag; changes to it persist only after setBindings.
     */
    public static List<HandheldState> getBindings(ItemStack stack) {
        ListTag list = getOrCreateHandheldData(stack).m_128437_(BINDINGS_KEY, 10);
        List<HandheldState> result = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            result.add(HandheldState.fromNbt(list.m_128728_(i)));
        }
        return result;
    }
    
    /**
     * Overwrites the whole stored list with the given entries, in order.
     */
    public static void setBindings(ItemStack stack, List<HandheldState> bindings) {
        ListTag list = new ListTag();
        for (HandheldState state : bindings) {
            list.add(state.toNbt());
        }
        getOrCreateHandheldData(stack).m_128365_(BINDINGS_KEY, list);
    }
    
    public static int getSelectedIndex(ItemStack stack) {
        return getOrCreateHandheldData(stack).m_128451_(SELECTED_KEY);
    }
    
    /**
     * removeBinding writes -1 here when the selected entry is deleted.
     */
    public static void setSelectedIndex(ItemStack stack, int index) {
        getOrCreateHandheldData(stack).m_128405_(SELECTED_KEY, index);
    }
    
    /**
     * Opens the menu for one binding. It returns false after a status message when the id is
     * invalid or unregistered, a virtual block offers no menu, the stored dimension differs from
     * the current one, the position fails the load check, or the block interaction does not
     * succeed. use() deletes the binding when this returns false.
     */
    @SuppressWarnings("null")
    public boolean openBlockMenuWithState(Player player, Level level, HandheldState state, ItemStack itemStack, InteractionHand hand) {
        String blockIdStr = state.getBlockId();
        ResourceLocation blockId = ResourceLocation.m_135820_(blockIdStr);
        
        if (blockId == null) {
            player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.unbind.invalid"), true);
            return false;
        }
        
        Block block = ForgeRegistries.BLOCKS.getValue(blockId);
        // An unregistered id gives the registry's default, air, not null.
        if (block == null || !ForgeRegistries.BLOCKS.containsKey(blockId)) {
            player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.unbind.not_exist"), true);
            return false;
        }
        
        // Virtual bindings open a menu built from the block's default state at the origin
        // position, independent of any placed block.
        if (state.isVirtual()) {
            MenuProvider provider = block.m_7246_(block.m_49966_(), level, BlockPos.f_121853_);
            if (provider == null) {
                player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.unbind.not_supported"), true);
                return false;
            }
            
            player.m_5893_(provider);
        } else {
            String dim = state.getDimension();
            ResourceLocation dimId = ResourceLocation.m_135820_(dim);
            // A real binding opens only from the dimension it was made in; a stored dimension that
            // does not parse counts as a different one.
            if (dimId == null || !level.m_46472_().m_135782_().equals(dimId)) {
                player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.unbind.cross_dimension"), true);
                return false;
            }
            
            BlockPos pos = new BlockPos(state.getX(), state.getY(), state.getZ());
            if (!level.m_46749_(pos)) {
                player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.unbind.not_loaded"), true);
                return false;
            }
            
            // 模拟从上方右键点击已绑定的方块
            BlockState blockState = level.m_8055_(pos);
            // Builds a click on the top face of the bound position so that the block's own
            // interaction opens its menu.
            BlockHitResult hitResult = new BlockHitResult(
                pos.m_252807_(), 
                Direction.UP, 
                pos, 
                false
            );
            
            // The interaction uses whatever block now stands at the position, which may differ
            // from the bound id.
            InteractionResult result = blockState.m_60664_(level, player, hand, hitResult);
            if (!result.m_19077_()) {
                player.m_5661_(Component.m_237115_("tooltip.item.handheld_table.unbind.no_menu"), true);
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Deletes one binding and keeps Selected on the same entry: with [A, B, C] and C selected
     * (index 2), removing A leaves [B, C] with index 1, and removing the selected entry itself
     * sets -1. Out-of-range indexes change nothing.
     */
    public static void removeBinding(ItemStack stack, int index) {
        List<HandheldState> bindings = getBindings(stack);
        if (index >= 0 && index < bindings.size()) {
            bindings.remove(index);
            setBindings(stack, bindings);
            
            int selected = getSelectedIndex(stack);
            if (selected == index) {
                setSelectedIndex(stack, -1);
            } else if (selected > index) {
                setSelectedIndex(stack, selected - 1);
            }
        }
    }
}
