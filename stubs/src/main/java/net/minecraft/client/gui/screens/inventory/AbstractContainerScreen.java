// Stand-in for Minecraft's AbstractContainerScreen: a centred panel over a menu; draws background, widgets, slot items, labels; clicks slots.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import standin.Game;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T f_97732_;
    protected final Component f_169604_;
    protected int f_97726_ = 176, f_97727_ = 166, f_97735_, f_97736_;
    protected int f_97728_ = 8, f_97729_ = 6, f_97730_ = 8, f_97731_ = 166 - 94;

    public AbstractContainerScreen(T menu, Inventory inv, Component title) {
        super(title);
        f_97732_ = menu;
        f_169604_ = Component.m_237115_("container.inventory");
    }

    public T m_6262_() { return f_97732_; }

    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float pt, int mx, int my);

    protected void m_280003_(GuiGraphics g, int mx, int my) {
        g.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0x404040, false);
        g.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0x404040, false);
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_7286_(g, pt, mx, my);
        super.m_88315_(g, mx, my, pt);
        for (Slot s : f_97732_.f_38839_)
            if (s.m_6657_()) g.m_280480_(s.m_7993_(), f_97735_ + s.f_40220_, f_97736_ + s.f_40221_);
        m_280003_(g, mx, my);
    }

    protected void m_280072_(GuiGraphics g, int mx, int my) {
        Slot s = hovered(mx, my);
        if (s != null && s.m_6657_() && f_97732_.m_142621_().m_41619_()) g.record("tooltip", GuiGraphics.item(s.m_7993_()), mx, my);
    }

    protected boolean m_6774_(int x, int y, int w, int h, double mx, double my) {
        mx -= f_97735_; my -= f_97736_;
        return mx >= x - 1 && mx < x + w + 1 && my >= y - 1 && my < y + h + 1;
    }

    /**
     * Slots are matched on position alone, whereas Minecraft also skips slots that are not active.
     */
    private Slot hovered(double mx, double my) {
        for (Slot s : f_97732_.f_38839_) if (m_6774_(s.f_40220_, s.f_40221_, 16, 16, mx, my)) return s;
        return null;
    }

    public boolean m_6375_(double mx, double my, int button) {
        if (super.m_6375_(mx, my, button)) return true;
        Slot s = hovered(mx, my);
        // A click that hits no slot is ignored, whereas Minecraft throws the carried stack when
        // the click falls outside the panel.
        if (s == null) return false;
        Player p = Game.serverPlayer;
        if (p == null || p.f_36096_.f_38840_ != f_97732_.f_38840_) p = Minecraft.m_91087_().f_91074_;
        AbstractContainerMenu server = p == Game.serverPlayer ? p.f_36096_ : f_97732_;
        // The click goes straight to the chosen menu, without Minecraft's double-click collecting
        // or drag splitting.
        server.m_150399_(s.f_40219_, button, m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP, p);
        f_97732_.m_142503_(server.m_142621_());
        return true;
    }

    public void m_7379_() {
        Player p = Game.serverPlayer;
        if (p != null && p.f_36096_.f_38840_ == f_97732_.f_38840_) p.m_6915_();
        else Minecraft.m_91087_().f_91074_.m_6915_();
        super.m_7379_();
    }
}
