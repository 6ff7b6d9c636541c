// Stand-in for Minecraft's NarratableEntry: marker for widgets a screen may add.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
}
