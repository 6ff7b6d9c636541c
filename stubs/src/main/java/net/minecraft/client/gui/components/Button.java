// Stand-in for Minecraft's Button: a widget that runs its OnPress when clicked.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    public static final CreateNarration f_252438_ = s -> s.get();
    protected final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }
    public void m_5716_(double mx, double my) { onPress.m_93750_(this); }
    /**
     * This stub fills a flat grey box with centred text, where Minecraft draws the button's
     * texture shaded by its hover and active state.
     */
    protected void m_87963_(GuiGraphics g, int mx, int my, float pt) {
        g.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0xFF555555);
        g.m_280653_(Minecraft.m_91087_().f_91062_, message, m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFF);
    }

    public interface OnPress { void m_93750_(Button b); }
    public interface CreateNarration { Object m_253695_(Supplier<?> defaultNarration); }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, w = 150, h = 20;
        public Builder(Component message, OnPress onPress) { this.message = message; this.onPress = onPress; }
        public Builder m_252987_(int x, int y, int w, int h) { this.x = x; this.y = y; this.w = w; this.h = h; return this; }
        public Button m_253136_() { return new Button(x, y, w, h, message, onPress, f_252438_); }
    }
}
