// Stand-in for Forge's NetworkEvent: only its Context (sender, work run at once).
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        final ServerPlayer sender;

        public Context(NetworkDirection direction, ServerPlayer sender) { this.sender = sender; }
        public CompletableFuture<Void> enqueueWork(Runnable r) { r.run(); return CompletableFuture.completedFuture(null); }
        public ServerPlayer getSender() { return sender; }
        public void setPacketHandled(boolean b) {}
    }
}
