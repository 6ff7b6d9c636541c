// Stand-in for Blaze3D's Window: only the GUI-scaled size, settable.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiWidth = 427, guiHeight = 240;
    public int m_85445_() { return guiWidth; }
    public int m_85446_() { return guiHeight; }
}
