// Stand-in for Minecraft's CraftingScreen: the crafting table screen (declares init/render/mouseClicked for mixins).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;

public class CraftingScreen extends AbstractContainerScreen<CraftingMenu> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/crafting_table.png");

    public CraftingScreen(CraftingMenu menu, Inventory inv, Component title) { super(menu, inv, title); }

    /**
     * Only the title offset is set here, whereas Minecraft's crafting screen also sets up the
     * recipe book and its toggle button.
     */
    protected void m_7856_() { super.m_7856_(); f_97728_ = 29; }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        super.m_88315_(g, mx, my, pt);
        m_280072_(g, mx, my);
    }

    public boolean m_6375_(double mx, double my, int button) { return super.m_6375_(mx, my, button); }

    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        g.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }
}
