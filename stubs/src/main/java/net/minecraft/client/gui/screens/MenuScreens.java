// Stand-in for Minecraft's MenuScreens: menu type -> screen constructor; vanilla crafting and smithing preset.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.SmithingScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    static {
        m_96206_(MenuType.CRAFTING, CraftingScreen::new);
        m_96206_(MenuType.SMITHING, SmithingScreen::new);
    }

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> c) {
        // A second registration for the same type silently replaces the first here, whereas
        // Minecraft throws IllegalStateException on a duplicate.
        SCREENS.put(type, c);
    }

    @SuppressWarnings("unchecked")
    public static <M extends AbstractContainerMenu> Screen create(MenuType<M> type, M menu, Inventory inv, Component title) {
        ScreenConstructor<M, ?> c = (ScreenConstructor<M, ?>) SCREENS.get(type);
        return c == null ? null : c.m_96214_(menu, inv, title);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inv, Component title);
    }
}
