// Stand-in for Minecraft's GuiEventListener: mouse events, unhandled by default.
package net.minecraft.client.gui.components.events;

/**
 * Mouse only; Minecraft's also handles keys, characters and focus.
 */
public interface GuiEventListener {
    default boolean m_6375_(double x, double y, int button) { return false; }
    default boolean m_7979_(double x, double y, int button, double dx, double dy) { return false; }
    default boolean m_6348_(double x, double y, int button) { return false; }
    default boolean m_6050_(double x, double y, double delta) { return false; }
}
