/*
 * Registers the recipe serializer in the goodworker namespace: the deferred register collects
 * recipe serializers, and CUSTOM_SHAPED adds the id custom_shaped, whose supplier builds a new
 * CustomShapedRecipe.Serializer.
 */
package com.tellalia.goodworker.recipes;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryRecipe {
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "goodworker");

    public static final RegistryObject<RecipeSerializer<?>> CUSTOM_SHAPED =
            RECIPE_SERIALIZERS.register("custom_shaped", CustomShapedRecipe.Serializer::new);


}
