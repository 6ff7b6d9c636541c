/*
 * Registers the template chest menu type in the goodworker namespace; the IForgeMenuType factory
 * receives the extra buffer, so client menus are built by TemplateChestMenu's constructor that
 * reads a block position and a scroll offset.
 */
package com.tellalia.goodworker.client.menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "goodworker");

    public static final RegistryObject<MenuType<TemplateChestMenu>> TEMPLATE_CHEST =
            MENU_TYPES.register("template_chest", () ->
                IForgeMenuType.create((windowId, inv, data) -> new TemplateChestMenu(windowId, inv, data))
            );
}
