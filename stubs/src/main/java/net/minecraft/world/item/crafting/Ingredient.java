// Stand-in for Minecraft's Ingredient: a set of items (from stacks, an item id or an item tag) matched by item, not NBT.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(new ItemStack[0]);
    final ItemStack[] items;

    Ingredient(ItemStack[] items) { this.items = items; }

    public static Ingredient m_43927_(ItemStack... stacks) {
        ItemStack[] a = Arrays.stream(stacks).filter(s -> !s.m_41619_()).toArray(ItemStack[]::new);
        return a.length == 0 ? f_43901_ : new Ingredient(a);
    }

    public boolean test(ItemStack s) {
        if (s == null) return false;
        if (this == f_43901_) return s.m_41619_();
        for (ItemStack i : items) if (!s.m_41619_() && i.m_41720_() == s.m_41720_()) return true;
        return false;
    }

    /**
     * A null or JSON null element fails with the generic shape message here, while Minecraft
     * reports that the item cannot be null.
     */
    public static Ingredient m_288218_(JsonElement e, boolean allowEmpty) {
        List<ItemStack> out = new ArrayList<>();
        if (e != null && e.isJsonObject()) value(e.getAsJsonObject(), out);
        else if (e != null && e.isJsonArray()) {
            if (e.getAsJsonArray().isEmpty() && !allowEmpty) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement x : e.getAsJsonArray()) value(GsonHelper.m_13918_(x, "item"), out);
        } else throw new JsonSyntaxException("Expected item to be object or array of objects");
        return out.isEmpty() && allowEmpty ? f_43901_ : new Ingredient(out.toArray(ItemStack[]::new));
    }

    /**
     * A tag is expanded to its current items at parse time, unlike Minecraft, which keeps the tag
     * and reads its items only when first asked.
     */
    static void value(JsonObject o, List<ItemStack> out) {
        if (o.has("item") && o.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (o.has("item")) out.add(new ItemStack(ShapedRecipe.m_151278_(o), 1));
        else if (o.has("tag")) ForgeRegistries.ITEMS.tags().getTag(TagKey.m_203882_(ForgeRegistries.ITEMS.getRegistryKey(),
                new ResourceLocation(GsonHelper.m_13906_(o, "tag")))).stream().forEach(i -> out.add(new ItemStack(i, 1)));
        else throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    public void m_43923_(FriendlyByteBuf buf) {
        buf.m_130130_(items.length);
        for (ItemStack s : items) buf.m_130055_(s);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        ItemStack[] a = new ItemStack[buf.m_130242_()];
        for (int i = 0; i < a.length; i++) a[i] = buf.m_130267_();
        return a.length == 0 ? f_43901_ : new Ingredient(a);
    }
}
