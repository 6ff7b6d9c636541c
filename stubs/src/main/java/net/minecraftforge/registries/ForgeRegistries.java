// Stand-in for Forge's ForgeRegistries: the game's registries (the same objects as BuiltInRegistries).
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ForgeRegistries {
    /**
     * Folders other than blocks and items are plural here; the game reads those registries' tags
     * from a folder named by the singular registry path, such as tags/sound_event.
     */
    public static final ForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", "sound_events");
    public static final ForgeRegistry<Block> BLOCKS = ForgeRegistries.<Block>make("block", "blocks").defaulted("air");
    public static final ForgeRegistry<Item> ITEMS = ForgeRegistries.<Item>make("item", "items").defaulted("air");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type", "block_entity_types");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = make("menu", "menus");
    public static final ForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = make("recipe_serializer", "recipe_serializers");
    public static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = new ForgeRegistry<>(Registries.f_279569_, "creative_mode_tabs");

    private static <T> ForgeRegistry<T> make(String name, String tagFolder) {
        return new ForgeRegistry<>(ResourceKey.registryKey(new ResourceLocation(name)), tagFolder);
    }
}
