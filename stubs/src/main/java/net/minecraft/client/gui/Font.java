// Stand-in for Minecraft's Font: fixed 6 px per char, line height 9.
package net.minecraft.client.gui;

public class Font {
    public final int f_92719_ = 9;
    public int m_92895_(String s) { return s.length() * 6; }
}
