// Stand-in for Minecraft's ServerPlayer: opens menus through NetworkHooks; closing also closes the client's menu and screen.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkHooks;
import standin.Game;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    public ServerPlayer(ServerLevel level) { super(level); }

    /**
     * Minecraft's opens the menu itself, giving empty when none is made.
     */
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        NetworkHooks.openScreen(this, provider);
        return OptionalInt.of(f_36096_.f_38840_);
    }

    public void m_6915_() { super.m_6915_(); Game.closeClientMenu(); }
}
