// Stand-in for Minecraft's Registry: ids to values (the one implementation is ForgeRegistry).
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> {
    T m_7745_(ResourceLocation id);

    boolean tagContains(TagKey<T> tag, T value);
}
