// Stand-in for Minecraft's ItemCombinerScreen: a container screen drawing one texture plus an error icon.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ItemCombinerMenu;

/**
 * No slot listener on the menu here, unlike Minecraft's screen.
 */
public abstract class ItemCombinerScreen<T extends ItemCombinerMenu> extends AbstractContainerScreen<T> {
    private final ResourceLocation menuResource;

    public ItemCombinerScreen(T menu, Inventory inv, Component title, ResourceLocation menuResource) {
        super(menu, inv, title);
        this.menuResource = menuResource;
    }

    /**
     * Minecraft's calls renderFg before the tooltip; this stub skips it.
     */
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        super.m_88315_(g, mx, my, pt);
        m_280072_(g, mx, my);
    }

    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        g.m_280218_(menuResource, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
        m_266390_(g, f_97735_, f_97736_);
    }

    protected abstract void m_266390_(GuiGraphics g, int x, int y);
}
