/*
 * Defines a shaped crafting recipe whose pattern cells can also demand NBT values on the placed
 * stacks, together with its serializer. The JSON reader builds two parallel lists, one of
 * ingredients and one of required tags, both indexed by column + row * width, and the recipe keeps
 * both. The network reader and writer move the same lists through a buffer in one fixed order.
 * Matching first defers to the inherited m_5818_, then scans placements in the grid. It accepts
 * when any placement, plain or mirrored, has every cell's stack carrying the required tag entries.
 */
package com.tellalia.goodworker.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import javax.annotation.Nonnull;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class CustomShapedRecipe  extends ShapedRecipe{
    /**
     * This is the same list handed to the parent constructor, kept here so nbtFits can index cells
     * directly; index i is column + row * pattern width.
     */
    private final NonNullList<Ingredient> ingredients;//原料
    /**
     * Runs parallel to ingredients with the same indexing, and an empty tag means the cell has no
     * requirement; cells not set from a key share one empty tag instance.
     */
    private final NonNullList<CompoundTag> nbtRequirements; //存储 NBT 要求//原料nbt

    public CustomShapedRecipe(ResourceLocation id,
                             String group,
                             CraftingBookCategory category,
                             int width,
                             int height,
                             NonNullList<Ingredient> ingredients,
                             ItemStack result,
                             NonNullList<CompoundTag> nbtRequirements) {
        super(id, group, category,width, height, ingredients, result);
        this.ingredients = ingredients;
        this.nbtRequirements = nbtRequirements;
    }
    /**
     * Returns false at once when the inherited check fails, so the tag scan only runs on grids
     * whose items already fit. The scan then tries each top-left offset (x, y) where a pattern of
     * m_44220_ columns and m_44221_ rows fits inside a container of width m_39347_ and height
     * m_39346_. For example, a 2x2 pattern in a 3x3 grid gives offsets 0..1 on each axis, so four
     * placements, each tried unmirrored and then mirrored.
     */
    @Override
    public boolean m_5818_(@Nonnull CraftingContainer pInv, @Nonnull Level pLevel) {
        // 首先检查物品是否匹配
        if (!super.m_5818_(pInv, pLevel)) {
            return false;
        }

        // The requirements follow the pattern cells, so they are checked at each placement
        // (offset, mirrored or not) where the items fit as well.
        for (int x = 0; x + this.m_44220_() <= pInv.m_39347_(); x++) {
            for (int y = 0; y + this.m_44221_() <= pInv.m_39346_(); y++) {
                if (nbtFits(pInv, x, y, false) || nbtFits(pInv, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks one placement. Each pattern cell maps to container slot (x + col) + (y + row) *
     * container width, and when mirrored the pattern column is read from the right edge. Example:
     * pattern width 2, container width 3, x = 1, y = 0, row 1, col 0 gives slot 4 and mirrored
     * index (2 - 1 - 0) + 1 * 2 = 3. The ingredient is tested again here so a placement whose
     * items do not fit cannot pass on tags alone.
     */
    private boolean nbtFits(CraftingContainer pInv, int x, int y, boolean mirrored) {
        for (int row = 0; row < this.m_44221_(); row++) {
            for (int col = 0; col < this.m_44220_(); col++) {
                int i = (mirrored ? this.m_44220_() - 1 - col : col) + row * this.m_44220_();
                ItemStack stackInSlot = pInv.m_8020_(x + col + (y + row) * pInv.m_39347_());
                if (!ingredients.get(i).test(stackInSlot)) {
                    return false;
                }
                CompoundTag requiredNbt = nbtRequirements.get(i);

                // An empty requirement skips the cell, so cells whose key had no "nbt" accept
                // any tag.
                if (!requiredNbt.m_128456_()) {
                    // 获取物品的 NBT 数据
                    CompoundTag stackNbt = stackInSlot.m_41783_();

                    // 检查每个键值对是否匹配
                    for (String key : requiredNbt.m_128431_()) {
                        // A stack with no tag fails any non-empty requirement; extra keys on the
                        // stack are allowed, since only keys listed in the requirement are
                        // checked.
                        if (stackNbt == null || !stackNbt.m_128441_(key)) {
                            return false;
                        }

                        // 比较值
                        if (!nbtTagsEqual(requiredNbt.m_128423_(key), stackNbt.m_128423_(key))) {
                            return false;
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Two absent tags count as equal and one absent tag as unequal; otherwise the tag's own equals
     * decides.
     */
    private boolean nbtTagsEqual(Tag tag1, Tag tag2) {
        if (tag1 == null && tag2 == null) return true;
        if (tag1 == null || tag2 == null) return false;

        // 简单的相等比较
        return tag1.equals(tag2);
    }


    public static class Serializer implements RecipeSerializer<CustomShapedRecipe> {

        /**
         * Reads group (default empty) and category (MISC as fallback), validates the pattern,
         * fills per-cell ingredients and tags from the key, and then parses the result stack.
         */
        @Override
        @NotNull
        public CustomShapedRecipe m_6729_(@Nonnull ResourceLocation recipeId, @Nonnull JsonObject json) {
            // 1. 读取 group 和 category
            String group = GsonHelper.m_13851_(json, "group", "");
            CraftingBookCategory category = CraftingBookCategory.f_244644_
                    .m_262792_(
                            GsonHelper.m_13851_(json, "category", null),
                            CraftingBookCategory.MISC
                    );

            // 2. 读取 pattern
            JsonArray patternArray = GsonHelper.m_13933_(json, "pattern");
            // An empty pattern is rejected here, before pattern[0] is read for the width.
            if (patternArray.size() == 0) {
                throw new JsonParseException("Invalid pattern: empty pattern not allowed");
            }

            String[] pattern = new String[patternArray.size()];
            for (int i = 0; i < patternArray.size(); i++) {
                String line = GsonHelper.m_13805_(patternArray.get(i), "pattern[" + i + "]");
                // Every row is compared with the first, so ["AB", "C"] fails on row 1; width is
                // then the first row's length and height is the row count.
                if (i > 0 && pattern[0].length() != line.length()) {
                    throw new JsonParseException("Invalid pattern: each row must be the same width");
                }
                pattern[i] = line;
            }

            int width = pattern[0].length();
            int height = pattern.length;

            // 3. 读取 key
            JsonObject key = GsonHelper.m_13930_(json, "key");
            // Cells whose character has no key entry, such as a space, keep this fill value and an
            // empty tag.
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            NonNullList<CompoundTag> nbtRequirements = NonNullList.m_122780_(width * height, new CompoundTag());

            // 解析每个键的配方
            for (String keyChar : key.keySet()) {
                // A key name must be a single character because only charAt(0) is compared with
                // the pattern characters below.
                if (keyChar.length() != 1) {
                    throw new JsonParseException("Invalid key entry: '" + keyChar + "' is an invalid symbol (must be 1 character only).");
                }

                // 获取物品JSON
                JsonObject ingredientJson = GsonHelper.m_13930_(key, keyChar);

                // 解析物品，需要处理 NBT
                Ingredient ingredient;
                // A key with "nbt" is read as a full item stack first, and if that throws for any
                // reason it falls back to a plain ingredient read; the tag requirement below
                // applies in either case.
                if (ingredientJson.has("nbt")) {
                    // 有 NBT 的物品，需要特殊处理
                    try {
                        // 先解析为 ItemStack 再转为 Ingredient
                        ItemStack stack = ShapedRecipe.m_151274_(ingredientJson);
                        ingredient = Ingredient.m_43927_(stack);
                    } catch (Exception e) {
                        // 如果解析物品堆失败，直接解析物品部分
                        ingredient = Ingredient.m_288218_(ingredientJson, false);
                    }
                } else {
                    // 没有 NBT，正常解析
                    ingredient = Ingredient.m_288218_(ingredientJson, false);
                }

                // 解析 NBT（可选）
                CompoundTag nbt = new CompoundTag();
                if (ingredientJson.has("nbt")) {
                    try {
                        // 获取 NBT 字符串
                        String nbtString = ingredientJson.get("nbt").getAsString();
                        nbt = TagParser.m_129359_(nbtString);
                    } catch (CommandSyntaxException e) {
                        throw new JsonParseException("Invalid NBT data for key '" + keyChar + "': " + e.getMessage());
                    }
                }

                // 找到所有使用此键的位置
                for (int i = 0; i < height; i++) {
                    for (int j = 0; j < width; j++) {
                        if (pattern[i].charAt(j) == keyChar.charAt(0)) {
                            int index = j + i * width;
                            ingredients.set(index, ingredient);
                            nbtRequirements.set(index, nbt);
                        }
                    }
                }
            }

            // 4. 读取 result
            JsonObject resultJson = GsonHelper.m_13930_(json, "result");
            ItemStack result = ShapedRecipe.m_151274_(resultJson);
            return new CustomShapedRecipe(recipeId, group, category, width, height, ingredients, result, nbtRequirements);
        }

        /**
         * Reads fields in exactly the order m_6178_ writes them: group, category, width, height,
         * width * height ingredients, width * height tags, then the result. A change to one side
         * must be copied to the other, or every later field is read from the wrong bytes.
         */
        @Override
        public CustomShapedRecipe m_8005_(@Nonnull ResourceLocation recipeId, @Nonnull FriendlyByteBuf buffer) {
            // 1. 读取 group
            String group = buffer.m_130277_();

            // 2. 读取 category
            CraftingBookCategory category = buffer.m_130066_(CraftingBookCategory.class);

            // 3. 读取 width 和 height
            int width = buffer.m_130242_();
            int height = buffer.m_130242_();

            // 4. 读取 ingredients
            NonNullList<Ingredient> ingredients = NonNullList.m_122780_(width * height, Ingredient.f_43901_);
            for (int i = 0; i < ingredients.size(); i++) {
                ingredients.set(i, Ingredient.m_43940_(buffer));
            }

            // 5. 读取 nbtRequirements
            NonNullList<CompoundTag> nbtRequirements = NonNullList.m_122780_(width * height, new CompoundTag());
            for (int i = 0; i < nbtRequirements.size(); i++) {
                nbtRequirements.set(i, buffer.m_130260_());
            }

            // 6. 读取 result
            ItemStack result = buffer.m_130267_();
            return new CustomShapedRecipe(recipeId, group, category, width, height, ingredients, result, nbtRequirements);
        }

        /**
         * Writes the layout m_8005_ expects. The reader takes width * height ingredients and tags,
         * so each list written here must have that many entries, in cell index order.
         */
        @Override
        public void m_6178_(@Nonnull FriendlyByteBuf buffer, @Nonnull CustomShapedRecipe pRecipe) {
            // 1. 写入 group
            buffer.m_130070_(pRecipe.m_6076_());

            // 2. 写入 category
            buffer.m_130068_(pRecipe.m_245232_());

            // 3. 写入 width 和 height
            buffer.m_130130_(pRecipe.m_44220_()); // width
            buffer.m_130130_(pRecipe.m_44221_()); // height

            // 4. 写入 ingredients
            for (Ingredient ingredient : pRecipe.m_7527_()) {
                ingredient.m_43923_(buffer);
            }

            // 5. 写入 nbtRequirements
            for (CompoundTag nbt : pRecipe.nbtRequirements) {
                buffer.m_130079_(nbt);
            }

            // 6. 写入 result
            buffer.m_130055_(pRecipe.m_8043_(null));
        }
    }
}
