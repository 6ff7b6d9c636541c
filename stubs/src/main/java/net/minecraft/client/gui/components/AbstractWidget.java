// Stand-in for Minecraft's AbstractWidget: a positioned widget that draws when visible and takes left clicks inside it.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    private int x, y;
    public int f_93618_, f_93619_;
    public boolean f_93623_ = true, f_93624_ = true;
    protected Component message;

    public AbstractWidget(int x, int y, int w, int h, Component message) {
        this.x = x; this.y = y; f_93618_ = w; f_93619_ = h; this.message = message;
    }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) { if (f_93624_) m_87963_(g, mx, my, pt); }
    protected abstract void m_87963_(GuiGraphics g, int mx, int my, float pt);
    public void m_5716_(double mx, double my) {}

    public boolean m_6375_(double mx, double my, int button) {
        if (!f_93623_ || !f_93624_ || button != 0 || mx < x || my < y || mx >= x + f_93618_ || my >= y + f_93619_) return false;
        // No click sound plays here, whereas Minecraft's widget plays its down sound before
        // onClick.
        m_5716_(mx, my);
        return true;
    }
}
