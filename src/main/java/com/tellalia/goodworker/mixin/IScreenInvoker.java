/*
 * Mixin invoker on Screen that exposes its protected addRenderableWidget and removeWidget, so
 * callers can add or remove widgets by casting a Screen to this interface.
 */
package com.tellalia.goodworker.mixin;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Screen.class)
public interface IScreenInvoker {
    /**
     * The generic bound matches Screen's own method, which returns the widget it was given.
     */
    @SuppressWarnings("unused")
    @Invoker("addRenderableWidget")
    <T extends GuiEventListener & NarratableEntry> T invokeAddRenderableWidget(T widget);
    @SuppressWarnings("unused")
    @Invoker("removeWidget")
    void invokeRemoveWidget(GuiEventListener widget);
}
