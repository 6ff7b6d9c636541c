// Stand-in for Forge's ITag: the values of one tag.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

public interface ITag<T> {
    Stream<T> stream();
}
