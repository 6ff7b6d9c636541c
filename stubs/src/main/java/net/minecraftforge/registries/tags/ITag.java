// Stand-in for Forge's ITag: the values of one tag.
package net.minecraftforge.registries.tags;

import java.util.stream.Stream;

public interface ITag<T> {
    Stream<T> stream();

    default boolean contains(T value) { return stream().anyMatch(v -> v == value); }

    default boolean isEmpty() { return stream().findAny().isEmpty(); }
}
