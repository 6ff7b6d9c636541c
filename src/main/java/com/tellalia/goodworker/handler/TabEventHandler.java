/*
 * Listens on the mod event bus for creative tab content building; the listener body is empty, so
 * it adds no items to any tab.
 */
package com.tellalia.goodworker.handler;

import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "goodworker", bus = Mod.EventBusSubscriber.Bus.MOD)
public class TabEventHandler {

    @SubscribeEvent
    public static void onTabInit(BuildCreativeModeTabContentsEvent event) {
    }
}
