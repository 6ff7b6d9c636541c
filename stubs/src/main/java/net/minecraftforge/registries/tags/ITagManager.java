// Stand-in for Forge's ITagManager: looks up the tags of one registry.
package net.minecraftforge.registries.tags;

import net.minecraft.tags.TagKey;

public interface ITagManager<T> {
    ITag<T> getTag(TagKey<T> tag);
}
