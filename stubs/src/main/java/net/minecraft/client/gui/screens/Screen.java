// Stand-in for Minecraft's Screen: widgets list, size from Minecraft, mouse events passed to children in order.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable, GuiEventListener {
    public static boolean shiftDown;
    protected final Component f_96539_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    public final List<GuiEventListener> children = new ArrayList<>();
    public final List<Renderable> renderables = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    public static boolean m_96638_() { return shiftDown; }

    public final void m_6575_(Minecraft mc, int width, int height) {
        f_96547_ = mc.f_91062_; f_96543_ = width; f_96544_ = height;
        children.clear(); renderables.clear();
        m_7856_();
    }
    protected void m_7856_() {}

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        for (Renderable r : List.copyOf(renderables)) r.m_88315_(g, mx, my, pt);
    }
    public void m_280273_(GuiGraphics g) { g.record("background", f_96543_, f_96544_); }

    protected <T extends GuiEventListener & Renderable & NarratableEntry> T m_142416_(T widget) {
        renderables.add(widget); children.add(widget); return widget;
    }
    protected void m_169411_(GuiEventListener widget) {
        children.remove(widget);
        if (widget instanceof Renderable r) renderables.remove(r);
    }

    public boolean m_6375_(double x, double y, int b) {
        for (GuiEventListener c : List.copyOf(children)) if (c.m_6375_(x, y, b)) return true;
        return false;
    }
    /**
     * Each child is offered the drag in turn, whereas Minecraft sends it only to the focused child
     * while dragging with the left button.
     */
    public boolean m_7979_(double x, double y, int b, double dx, double dy) {
        for (GuiEventListener c : List.copyOf(children)) if (c.m_7979_(x, y, b, dx, dy)) return true;
        return false;
    }
    public boolean m_6348_(double x, double y, int b) {
        for (GuiEventListener c : List.copyOf(children)) if (c.m_6348_(x, y, b)) return true;
        return false;
    }
    /**
     * Each child is asked until one accepts, whereas Minecraft passes a scroll only to the child
     * under the pointer.
     */
    public boolean m_6050_(double x, double y, double d) {
        for (GuiEventListener c : List.copyOf(children)) if (c.m_6050_(x, y, d)) return true;
        return false;
    }

    // Packets arrive at once here, so a screen that the server's answer has already replaced stays open.
    public void m_7379_() { if (Minecraft.m_91087_().f_91080_ == this) Minecraft.m_91087_().m_91152_(null); }
    public boolean m_7043_() { return true; }
}
