/*
 * Entry class loaded by Forge under the "goodworker" id. It declares the mod's creative tab and,
 * in the constructor, attaches the tab, menu, block entity, block, item, recipe serializer and
 * sound registers to the mod event bus. It then sets up networking, registers this instance on the
 * game event bus, and registers Config.SPEC as the common config.
 */
package com.tellalia.goodworker;

import com.tellalia.goodworker.block.RegistryBlocks;
import com.tellalia.goodworker.block.entity.RegistryBlockEntities;
import com.tellalia.goodworker.client.menu.RegistryMenuTypes;
import com.tellalia.goodworker.item.RegistryItems;
import com.tellalia.goodworker.network.RegistryNetwork;
import com.tellalia.goodworker.recipes.RegistryRecipe;
import com.tellalia.goodworker.sound.RegistrySounds;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(GoodWorker.MODID)
public class GoodWorker
{
    public static final String MODID = "goodworker";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * Deferred, so the tab is only created once the register is attached to the mod bus and the
     * registry event fires.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);
    /**
     * The builder suppliers call RegistryItems getters, so the tab's icon and contents resolve
     * only when the game asks for them, after the items exist.
     */
    public static final RegistryObject<CreativeModeTab> GOODWORKER_TAB = CREATIVE_MODE_TABS.register("goodworker_tab", () -> CreativeModeTab.builder()
        .withTabsBefore(CreativeModeTabs.f_256797_)
        .m_257941_(Component.m_237115_("itemGroup.goodworker"))
        .m_257737_(() -> RegistryItems.HANDHELD_TABLE.get().m_7968_()) 
            .m_257501_((parameters, output) -> { 
                // Items are added in this order, which is the order they appear in the tab; an
                // item not listed here does not appear in the tab.
                output.m_246326_(RegistryItems.HANDHELD_TABLE.get());
                output.m_246326_(RegistryItems.TEMPLATE_CHEST.get());
                output.m_246326_(RegistryItems.NON_COFFEE.get());
                output.m_246326_(RegistryItems.XIAO_TIN.get());
                output.m_246326_(RegistryItems.TELLALIA.get());
                output.m_246326_(RegistryItems.XI__LI.get());
            })
        .m_257652_()
    );

    public GoodWorker(FMLJavaModLoadingContext ctx)
    {
        IEventBus modEventBus = ctx.getModEventBus();

        // Each DeferredRegister must be attached here, while the mod is being constructed; a
        // register that is never attached never registers its entries.
        CREATIVE_MODE_TABS.register(modEventBus);
        RegistryMenuTypes.MENU_TYPES.register(modEventBus);
        RegistryBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        RegistryBlocks.BLOCKS.register(modEventBus);
        RegistryItems.ITEMS.register(modEventBus);
        RegistryRecipe.RECIPE_SERIALIZERS.register(modEventBus);
        RegistrySounds.SOUND_EVENTS.register(modEventBus);

        RegistryNetwork.registerNetwork();

        // Subscribes this instance to the game-wide Forge bus, which is separate from the mod bus
        // used above.
        MinecraftForge.EVENT_BUS.register(this);

        // COMMON type, so the same spec is loaded on both client and server.
        ctx.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }
}
