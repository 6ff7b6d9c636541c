/*
 * Registers, on the client side only, the screen for the template chest menu at client setup, and
 * adds the block model and block state generators to the data run when client data is included.
 * Both handlers sit on the mod event bus, so they run while the mod loads rather than during play.
 */
package com.tellalia.goodworker.handler;

import com.tellalia.goodworker.client.menu.RegistryMenuTypes;
import com.tellalia.goodworker.client.screen.TemplateChestScreen;
import com.tellalia.goodworker.datagen.BlockModelGenerator;
import com.tellalia.goodworker.datagen.BlockStateGenerator;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.data.DataGenerator;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.data.event.GatherDataEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "goodworker", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Pairs the menu type with the screen constructor, so opening that menu on the client
        // builds a TemplateChestScreen.
        MenuScreens.m_96206_(RegistryMenuTypes.TEMPLATE_CHEST.get(), TemplateChestScreen::new);
    }

    /**
     * The model generator goes first: the state generator looks up the models it wrote.
     */
    @SubscribeEvent
    public static void onGatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeClient(), new BlockModelGenerator(generator.getPackOutput(), event.getExistingFileHelper()));
        generator.addProvider(event.includeClient(), new BlockStateGenerator(generator.getPackOutput(), event.getExistingFileHelper()));
    }
}
