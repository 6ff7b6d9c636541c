// Stand-in for Minecraft's CyclingSlotBackground: records drawing the icon of one menu slot.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class CyclingSlotBackground {
    private final int slot;

    public CyclingSlotBackground(int slot) { this.slot = slot; }

    public void m_266270_(AbstractContainerMenu menu, GuiGraphics g, float pt, int x, int y) { g.record("slotIcon", slot, x, y); }
}
