/*
 * Checks the `goodworker:custom_shaped` recipe type: JSON loading, grid matching with per-cell
 * NBT, error messages and the network round trip. `load` wraps JSON written with single quotes,
 * finds the serializer by its "type" field and reads the recipe. `fits` places stacks into a 3×3
 * grid and asks the recipe whether it matches.
 */
package com.tellalia.goodworker.recipes;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Game;
import standin.Launcher;

class CustomShapedRecipeTest {
    /**
     * Key entries for reuse: D needs a diamond whose tag holds Lvl:2, and S accepts any stick.
     */
    static final String D = "'D':{'item':'minecraft:diamond','nbt':'{Lvl:2}'}", S = "'S':{'item':'minecraft:stick'}";

    @BeforeAll
    static void boot() { Launcher.boot(); }

    @SuppressWarnings("unchecked")
    static CustomShapedRecipe load(String json) {
        // Single quotes are swapped for double quotes so the JSON can be written inside Java
        // strings; the swap also hits quotes inside NBT strings, as in N:'a'.
        JsonObject o = JsonParser.parseString(("{'type':'goodworker:custom_shaped'," + json + "}").replace('\'', '"')).getAsJsonObject();
        RecipeSerializer<?> s = ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(o.get("type").getAsString()));
        return ((RecipeSerializer<CustomShapedRecipe>) s).m_6729_(new ResourceLocation("goodworker:t"), o);
    }

    static ItemStack st(String id, String snbt) {
        ItemStack s = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
        // A null SNBT leaves the stack with no tag; a parse failure is rethrown as unchecked so
        // the helper can be used inside expressions.
        try { if (snbt != null) s.m_41751_(TagParser.m_129359_(snbt)); } catch (Exception e) { throw new RuntimeException(e); }
        return s;
    }

    // 3x3 grid; the stacks go into the given slots in order
    static boolean fits(CustomShapedRecipe r, int[] slots, ItemStack... stacks) {
        // Slots number row by row, so slot = row × 3 + column.
        TransientCraftingContainer c = new TransientCraftingContainer(null, 3, 3);
        for (int i = 0; i < slots.length; i++) c.m_6836_(slots[i], stacks[i]);
        return r.m_5818_(c, Game.overworld);
    }

    /**
     * Slots 4, 5, 7 and 8 form the bottom-right 2×2 area, away from the top-left corner.
     */
    static final int[] OFF = {4, 5, 7, 8};

    static CustomShapedRecipe withDS(String pattern) {
        // The result is a diamond sword with a Damage tag, and the group and category are set so
        // that they can be read back.
        return load("'group':'g','category':'equipment','pattern':" + pattern + ",'key':{" + D + "," + S
                + "},'result':{'item':'minecraft:diamond_sword','nbt':'{Damage:3}'}");
    }

    @Test
    void jsonRecipeLoadsByItsTypeAndMatchesGridsWithTheRequiredNbt() {
        CustomShapedRecipe r = withDS("['DS','SD']");
        assertEquals("g", r.m_6076_());
        assertEquals(CraftingBookCategory.EQUIPMENT, r.m_245232_());
        assertEquals("minecraft:diamond_sword", ForgeRegistries.ITEMS.getKey(r.m_8043_(null).m_41720_()).toString());
        ItemStack stick = st("minecraft:stick", null);
        // the 2x2 pattern off the top-left of the grid, plain and mirrored; extra keys allowed
        assertTrue(fits(r, OFF, st("minecraft:diamond", "{Lvl:2,x:1}"), stick, stick, st("minecraft:diamond", "{Lvl:2}")));
        assertTrue(fits(r, OFF, stick, st("minecraft:diamond", "{Lvl:2}"), st("minecraft:diamond", "{Lvl:2}"), stick));
        // The mirrored placement still needs the tag on every D cell, and one diamond without it
        // fails.
        assertFalse(fits(r, OFF, stick, st("minecraft:diamond", "{Lvl:2}"), st("minecraft:diamond", null), stick));
        assertFalse(fits(r, OFF, st("minecraft:diamond", "{Lvl:2}"), stick, stick, st("minecraft:stick", null)));
    }

    @Test
    void eachNbtCellNeedsItsKeysWithEqualValuesAndPlainCellsTakeAnyTag() {
        CustomShapedRecipe r = load("'pattern':['DS','SD'],'key':{'D':{'item':'minecraft:diamond','nbt':'{Lvl:2,N:a}'},"
                + "'S':{'item':'minecraft:stick'}},'result':{'item':'minecraft:diamond'}");
        ItemStack stick = st("minecraft:stick", "{any:1}"), ok = st("minecraft:diamond", "{N:'a',Lvl:2}");
        int[] tl = {0, 1, 3, 4};
        assertTrue(fits(r, tl, ok, stick, stick, ok));
        // Each bad tag fails in a different way: no tag, an empty tag, a missing N, a different
        // Lvl, Lvl stored as a byte rather than an int, or a different N.
        for (String bad : new String[] {null, "{}", "{Lvl:2}", "{Lvl:3,N:'a'}", "{Lvl:2b,N:'a'}", "{Lvl:2,N:'b'}"})
            assertFalse(fits(r, tl, ok, stick, stick, st("minecraft:diamond", bad)), bad);
        // the items fit both ways round; the differing requirements pick the mirrored placement only
        CustomShapedRecipe m = load("'pattern':['AB'],'key':{'A':{'item':'minecraft:diamond','nbt':'{v:1}'},"
                + "'B':{'item':'minecraft:diamond','nbt':'{v:2}'}},'result':{'item':'minecraft:stick'}");
        // Slots 7 and 8 hold v:2 then v:1, which fits only the mirrored order B A.
        assertTrue(fits(m, new int[] {7, 8}, st("minecraft:diamond", "{v:2}"), st("minecraft:diamond", "{v:1}")));
        assertFalse(fits(m, new int[] {7, 8}, st("minecraft:diamond", "{v:1}"), st("minecraft:diamond", "{v:1}")));
        // no nbt anywhere: tags are ignored; a space cell must stay empty
        CustomShapedRecipe p = load("'pattern':['S ','SS'],'key':{" + S + "},'result':{'item':'minecraft:stick'}");
        // In slots 4, 5, 7, 8 this is S, empty, S, S, matching 'S ' over 'SS'; the tagged stick is
        // accepted because S names no NBT.
        assertTrue(fits(p, OFF, stick, ItemStack.f_41583_, stick, st("minecraft:stick", null)));
        assertFalse(fits(p, OFF, stick, stick, stick, stick));
    }

    @Test
    void malformedJsonIsRejectedWithItsMessageAndDefaultsApply() {
        String key = ",'key':{" + S + "},'result':{'item':'minecraft:stick'}";
        // Each malformed recipe must throw a `JsonParseException` whose message contains the given
        // text.
        for (String[] c : new String[][] {{"'pattern':[]" + key, "empty pattern"}, {"'pattern':['SS','S']" + key, "same width"},
                {"'pattern':['S'],'key':{'SS':{'item':'minecraft:stick'}},'result':{'item':'minecraft:stick'}", "'SS' is an invalid symbol"},
                {"'pattern':['S'],'key':{'S':{'item':'minecraft:stick','nbt':'{a:'}},'result':{'item':'minecraft:stick'}", "Invalid NBT data for key 'S'"}})
            assertTrue(assertThrows(JsonParseException.class, () -> load(c[0])).getMessage().contains(c[1]), c[0]);
        // An unknown category falls back to MISC, and a missing group becomes "".
        CustomShapedRecipe r = load("'category':'nope','pattern':['S']" + key);
        assertEquals("", r.m_6076_());
        assertEquals(CraftingBookCategory.MISC, r.m_245232_());
        // a tag entry with nbt is not a stack: it falls back to the ingredient reading, the nbt still applies
        CustomShapedRecipe t = load("'pattern':['I'],'key':{'I':{'tag':'good_worker:equipment/material/iron','nbt':'{q:1}'}},'result':{'item':'minecraft:stick'}");
        assertTrue(fits(t, new int[] {0}, st("minecraft:iron_hoe", "{q:1}")));
        assertFalse(fits(t, new int[] {0}, st("minecraft:iron_hoe", null)));
    }

    @Test
    void networkRoundTripKeepsTheRecipe() {
        CustomShapedRecipe r = withDS("['DSD']");
        // Writing and then reading through one buffer must consume every byte and give back an
        // equal recipe.
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        CustomShapedRecipe.Serializer s = (CustomShapedRecipe.Serializer) RegistryRecipe.CUSTOM_SHAPED.get();
        s.m_6178_(buf, r);
        CustomShapedRecipe b = s.m_8005_(r.m_6423_(), buf);
        assertEquals(0, buf.readableBytes());
        assertEquals("g", b.m_6076_());
        assertEquals(CraftingBookCategory.EQUIPMENT, b.m_245232_());
        assertEquals(3, b.m_44220_());
        assertEquals(1, b.m_44221_());
        assertTrue(ItemStack.m_41728_(r.m_8043_(null), b.m_8043_(null)));
        int[] row = {6, 7, 8};
        ItemStack stick = st("minecraft:stick", null), d = st("minecraft:diamond", "{Lvl:2}");
        // The one-row pattern D S D is placed along the bottom row (slots 6..8), and the
        // round-tripped recipe still needs Lvl:2 on both diamonds.
        assertTrue(fits(b, row, d, stick, d));
        assertFalse(fits(b, row, d, stick, st("minecraft:diamond", "{Lvl:1}")));
        assertFalse(fits(b, row, stick, stick, stick));
    }
}
