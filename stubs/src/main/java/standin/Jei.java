// Stand-in for JEI's runtime: finds @JeiPlugin classes, runs registerRecipes and returns the info pages it was given.
package standin;

import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.network.chat.Component;

public final class Jei {
    public record Page(Object ingredient, IIngredientType<?> type, List<Component> lines) {}

    public static List<Page> run() throws ReflectiveOperationException {
        List<Page> pages = new ArrayList<>();
        IRecipeRegistration registration = new IRecipeRegistration() {
            @Override
            public <V> void addIngredientInfo(V ingredient, IIngredientType<V> type, Component... lines) {
                pages.add(new Page(ingredient, type, List.of(lines)));
            }
        };
        // Only registerRecipes runs here, while JEI's runtime first calls a plugin's other
        // register methods, such as registerCategories.
        for (Class<?> c : Loader.classesAnnotatedWith("Lmezz/jei/api/JeiPlugin;")) {
            ((IModPlugin) c.getDeclaredConstructor().newInstance()).registerRecipes(registration);
        }
        return pages;
    }
}
