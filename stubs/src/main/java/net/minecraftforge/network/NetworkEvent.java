// Stand-in for Forge's NetworkEvent: only its Context (direction, sender, work run at once, handled flag).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        final NetworkDirection direction;
        final ServerPlayer sender;
        public boolean handled;

        public Context(NetworkDirection direction, ServerPlayer sender) { this.direction = direction; this.sender = sender; }
        public CompletableFuture<Void> enqueueWork(Runnable r) { r.run(); return CompletableFuture.completedFuture(null); }
        public ServerPlayer getSender() { return sender; }
        public NetworkDirection getDirection() { return direction; }
        public void setPacketHandled(boolean b) { handled = b; }
    }
}
