// Stand-in for Minecraft's GuiGraphics: records every draw call as a line of text in `calls`.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * This stub draws nothing: each call only appends a line to calls, where Minecraft's GuiGraphics
 * renders to the screen.
 */
public class GuiGraphics {
    public final List<String> calls = new ArrayList<>();

    public void record(Object... parts) {
        StringBuilder b = new StringBuilder();
        for (Object p : parts) b.append(b.length() == 0 ? "" : " ").append(p);
        calls.add(b.toString());
    }
    public static String item(ItemStack s) { return s.m_41619_() ? "empty" : ForgeRegistries.ITEMS.getKey(s.m_41720_()) + "x" + s.m_41613_(); }

    /**
     * u and v are truncated to int and the texture size tw, th is ignored, though Minecraft uses
     * it to map texture coordinates.
     */
    public void m_280163_(ResourceLocation t, int x, int y, float u, float v, int w, int h, int tw, int th) { record("blit", t, x, y, (int) u, (int) v, w, h); }
    public void m_280218_(ResourceLocation t, int x, int y, int u, int v, int w, int h) { record("blit", t, x, y, u, v, w, h); }
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { record("fill", x1, y1, x2, y2, Integer.toHexString(color)); }
    public void m_280637_(int x, int y, int w, int h, int color) { record("outline", x, y, w, h, Integer.toHexString(color)); }
    public void m_280480_(ItemStack s, int x, int y) { record("item", item(s), x, y); }
    public void m_280370_(Font f, ItemStack s, int x, int y) { record("decorations", item(s), x, y); }
    public int m_280488_(Font f, String s, int x, int y, int color) { return m_280056_(f, s, x, y, color, true); }
    public int m_280056_(Font f, String s, int x, int y, int color, boolean shadow) { record("text", s, x, y, Integer.toHexString(color)); return x + f.m_92895_(s); }
    public int m_280614_(Font f, Component c, int x, int y, int color, boolean shadow) { return m_280056_(f, c.getString(), x, y, color, shadow); }
    public void m_280653_(Font f, Component c, int x, int y, int color) { String s = c.getString(); m_280056_(f, s, x - f.m_92895_(s) / 2, y, color, true); }
}
