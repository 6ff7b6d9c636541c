// Stand-in for Forge's SimpleChannel: a sent message is encoded with its id into a fresh buffer, decoded and handled at once.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Game;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SimpleChannel {
    record Msg(int id, BiConsumer enc, Function<FriendlyByteBuf, ?> dec, BiConsumer handler) { }

    final Map<Class<?>, Msg> byClass = new HashMap<>();
    final Map<Integer, Msg> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {}

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> enc, Function<FriendlyByteBuf, M> dec,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Msg m = new Msg(id, enc, dec, handler);
        byClass.put(type, m);
        byId.put(id, m);
    }

    void deliver(Object msg, NetworkDirection dir, ServerPlayer sender) {
        Msg m = byClass.get(msg.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass());
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(m.id);
        m.enc.accept(msg, buf);
        Msg r = byId.get(buf.m_130242_());
        NetworkEvent.Context ctx = new NetworkEvent.Context(dir, sender);
        // The handler runs synchronously on the sending thread, not when a packet arrives.
        r.handler.accept(r.dec.apply(buf), (Supplier<NetworkEvent.Context>) () -> ctx);
    }

    public <M> void sendToServer(M msg) { deliver(msg, NetworkDirection.PLAY_TO_SERVER, Game.serverPlayer); }

    // The target is ignored and the message is handled at once in this process; Forge sends it
    // over the targeted players' connections.
    public <M> void send(PacketDistributor.PacketTarget target, M msg) { deliver(msg, NetworkDirection.PLAY_TO_CLIENT, null); }

    public <M> void sendTo(M msg, Connection conn, NetworkDirection dir) {
        deliver(msg, dir, dir == NetworkDirection.PLAY_TO_SERVER ? Game.serverPlayer : null);
    }
}
