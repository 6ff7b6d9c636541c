// Stand-in for Minecraft's Registry: ids to values (the one implementation is ForgeRegistry).
package net.minecraft.core;

import net.minecraft.tags.TagKey;

public interface Registry<T> {

    boolean tagContains(TagKey<T> tag, T value);
}
