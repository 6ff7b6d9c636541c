// Stand-in for the game itself: vanilla content, the two dimensions, the server and client players, their ticks and right-clicks.
package standin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Game {
    public static ServerLevel overworld, nether;
    public static ServerPlayer serverPlayer;
    public static LocalPlayer localPlayer;

    public static void bootstrap() { if (Blocks.f_50016_ == null || Items.f_41852_ == null) throw new IllegalStateException(); }

    public static void start() {
        bootstrap();
        overworld = new ServerLevel(Level.f_46428_);
        nether = new ServerLevel(Level.f_46429_);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(Level.f_46428_, overworld);
        serverPlayer = new ServerPlayer(overworld);
        localPlayer = mc.f_91074_ = new LocalPlayer(mc.f_91073_, serverPlayer);
        mc.f_91080_ = null;
        mc.f_91077_ = null;
    }

    // The client follows the server player's position, look, sneaking and selected hotbar slot.
    public static void sync() {
        localPlayer.m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        localPlayer.m_146922_(serverPlayer.m_146908_());
        localPlayer.m_146926_(serverPlayer.m_146909_());
        localPlayer.m_20260_(serverPlayer.m_6144_());
        localPlayer.m_150109_().f_35977_ = serverPlayer.m_150109_().f_35977_;
    }

    public static void serverTick() {
        sync();
        // Only the open-menu check of a player tick runs here; no level, entity or block entity is
        // ticked as in the game's server tick.
        if (serverPlayer.f_36096_ != serverPlayer.f_36095_ && !serverPlayer.f_36096_.m_6875_(serverPlayer)) serverPlayer.m_6915_();
    }

    public static void clientTick() {
        sync();
        // Picks with a fixed reach of 5, where the game uses the player's block reach, which is
        // 4.5 in survival.
        Minecraft.m_91087_().f_91077_ = localPlayer.m_19907_(5, 0, false);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public static void closeClientMenu() {
        if (localPlayer == null) return;
        localPlayer.m_6915_();
        Minecraft.m_91087_().m_91152_(null);
    }

    // Right-click on a block face: the block's use first (unless sneaking with something in hand), then the item's useOn.
    public static InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        sync();
        Minecraft.m_91087_().f_91077_ = hit;
        ServerPlayer p = serverPlayer;
        if (!p.m_6144_() || p.m_21205_().m_41619_() && p.m_21206_().m_41619_()) {
            InteractionResult r = p.m_9236_().m_8055_(hit.m_82425_()).m_60664_(p.m_9236_(), p, hand, hit);
            if (r.m_19077_()) return r;
        }
        // No item cooldown is checked before useOn or use, unlike the game's server handling,
        // which passes over an item that is cooling down.
        ItemStack stack = p.m_21120_(hand);
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41661_(new UseOnContext(p, hand, hit));
    }

    // Right-click with an item (in the air, or after the block use passed).
    public static InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        sync();
        ItemStack stack = serverPlayer.m_21120_(hand);
        InteractionResultHolder<ItemStack> r = stack.m_41682_(serverPlayer.m_9236_(), serverPlayer, hand);
        ItemStack out = r.m_19095_();
        if (out != stack || out.m_41619_()) serverPlayer.m_21008_(hand, out.m_41619_() ? ItemStack.f_41583_ : out);
        return r;
    }

    // The client's right-click: for each hand, the looked-at block (5 blocks), then the item on its own.
    public static InteractionResult rightClick() {
        for (InteractionHand h : InteractionHand.values()) {
            sync();
            if (serverPlayer.m_19907_(5, 0, false) instanceof BlockHitResult hit) {
                InteractionResult r = useItemOn(h, hit);
                if (r.m_19077_() || r == InteractionResult.FAIL) return r;
            }
            InteractionResult r = useItem(h).m_19089_();
            if (r.m_19077_()) return r;
        }
        return InteractionResult.PASS;
    }
}
