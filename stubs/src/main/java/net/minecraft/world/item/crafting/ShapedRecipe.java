// Stand-in for Minecraft's ShapedRecipe: a width x height pattern matched anywhere in a crafting grid, mirrored too.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds only matching and accessors, with no assemble, remaining items, type or serializer, unlike
 * Minecraft's ShapedRecipe.
 */
public class ShapedRecipe {
    final ResourceLocation id;
    final String group;
    final CraftingBookCategory category;
    final int width, height;
    final NonNullList<Ingredient> ingredients;
    final ItemStack result;

    public ShapedRecipe(ResourceLocation id, String group, CraftingBookCategory category, int width, int height, NonNullList<Ingredient> ingredients, ItemStack result) {
        this.id = id;
        this.group = group;
        this.category = category;
        this.width = width;
        this.height = height;
        this.ingredients = ingredients;
        this.result = result;
    }

    public ResourceLocation m_6423_() { return id; }
    public String m_6076_() { return group; }
    public CraftingBookCategory m_245232_() { return category; }
    public int m_44220_() { return width; }
    public int m_44221_() { return height; }
    public NonNullList<Ingredient> m_7527_() { return ingredients; }
    public ItemStack m_8043_(RegistryAccess access) { return result; }

    public boolean m_5818_(CraftingContainer c, Level level) {
        for (int x = 0; x <= c.m_39347_() - width; x++)
            for (int y = 0; y <= c.m_39346_() - height; y++)
                if (fits(c, x, y, false) || fits(c, x, y, true)) return true;
        return false;
    }

    boolean fits(CraftingContainer c, int x, int y, boolean mirror) {
        for (int i = 0; i < c.m_39347_(); i++)
            for (int j = 0; j < c.m_39346_(); j++) {
                int u = i - x, v = j - y;
                Ingredient ing = u >= 0 && v >= 0 && u < width && v < height ? ingredients.get((mirror ? width - 1 - u : u) + v * width) : Ingredient.f_43901_;
                if (!ing.test(c.m_8020_(i + j * c.m_39347_()))) return false;
            }
        return true;
    }

    public static Item m_151278_(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        ResourceLocation rl = ResourceLocation.m_135820_(id);
        Item item = rl == null ? null : ForgeRegistries.ITEMS.getValue(rl);
        // Air fails here as an unknown item, while Minecraft rejects it with a separate
        // empty-ingredient message.
        if (item == null || item == Items.f_41852_) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }

    public static ItemStack m_151274_(JsonObject json) {
        ItemStack s = new ItemStack(m_151278_(json), GsonHelper.m_13824_(json, "count", 1));
        JsonElement nbt = json.get("nbt");
        if (nbt != null) try {
            s.m_41751_(TagParser.m_129359_(nbt.isJsonPrimitive() ? nbt.getAsString() : nbt.toString()));
        } catch (CommandSyntaxException e) {
            throw new JsonSyntaxException("Invalid NBT Entry: " + e.getMessage());
        }
        return s;
    }
}
