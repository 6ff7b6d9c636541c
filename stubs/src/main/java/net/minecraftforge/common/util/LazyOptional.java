// Stand-in for Forge's LazyOptional: a value made by a supplier on first use.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private final Supplier<T> supplier;
    private T value;

    private LazyOptional(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return new LazyOptional<>(supplier);
    }

    public Optional<T> resolve() {
        // Resolves without a lock, unlike Forge, which resolves under synchronisation.
        if (value == null && supplier != null) value = supplier.get();
        return Optional.ofNullable(value);
    }

    public T orElse(T other) {
        return resolve().orElse(other);
    }
}
