// Stand-in for Forge's NetworkHooks: opens a menu on the server, then its client menu (from the written buffer) and screen.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import standin.Game;

public class NetworkHooks {
    private static int counter;

    public static void openScreen(ServerPlayer player, MenuProvider provider) { openScreen(player, provider, buf -> {}); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        if (player.f_36096_ != player.f_36095_) player.m_6915_();
        counter = counter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(counter, player.m_150109_(), player);
        if (menu == null) return;
        player.f_36096_ = menu;
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buf);
        LocalPlayer local = Game.localPlayer;
        MenuType type = menu.m_6772_();
        // Here the client menu and screen are made at once, in the same process, from the written
        // buffer; Forge instead sends that buffer to the client in a packet.
        AbstractContainerMenu clientMenu = type.create(counter, local.m_150109_(), buf);
        local.f_36096_ = clientMenu;
        Screen screen = MenuScreens.create(type, clientMenu, local.m_150109_(), provider.m_5446_());
        if (screen != null) Minecraft.m_91087_().m_91152_(screen);
    }
}
