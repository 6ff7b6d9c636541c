// Stand-in for Minecraft's MenuType: a registered menu factory (the client side reads the open buffer).
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<CraftingMenu> f_39968_ = reg("crafting", (id, inv, buf) -> new CraftingMenu(id, inv));
    public static final MenuType<SmithingMenu> f_266111_ = reg("smithing", (id, inv, buf) -> new SmithingMenu(id, inv));
    public static final MenuType<CraftingMenu> CRAFTING = f_39968_;
    public static final MenuType<SmithingMenu> SMITHING = f_266111_;
    private final IContainerFactory<T> factory;

    public MenuType(IContainerFactory<T> factory) { this.factory = factory; }

    private static <T extends AbstractContainerMenu> MenuType<T> reg(String name, IContainerFactory<T> f) {
        MenuType<T> t = new MenuType<>(f);
        ForgeRegistries.MENU_TYPES.register(new ResourceLocation("minecraft", name), t);
        return t;
    }

    public T create(int id, Inventory inv, FriendlyByteBuf buf) { return factory.create(id, inv, buf); }
}
