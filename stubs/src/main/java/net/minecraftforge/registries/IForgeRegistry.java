// Stand-in for Forge's IForgeRegistry: the registry view the mod reads.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.tags.ITagManager;

public interface IForgeRegistry<T> {
    ResourceKey<Registry<T>> getRegistryKey();

    ResourceLocation getKey(T value);

    T getValue(ResourceLocation id);

    boolean containsKey(ResourceLocation id);

    Collection<T> getValues();

    Set<Map.Entry<ResourceKey<T>, T>> getEntries();

    ITagManager<T> tags();
}
