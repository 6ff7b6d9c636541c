// Stand-in for Minecraft's TagKey: names a tag of one registry.
package net.minecraft.tags;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<?> registry, ResourceLocation location) {
    public static <T> TagKey<T> m_203882_(ResourceKey<?> registry, ResourceLocation id) { return new TagKey<>(registry, id); }
}
