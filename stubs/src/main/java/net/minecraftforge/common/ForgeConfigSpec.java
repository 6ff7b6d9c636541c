// Stand-in for Forge's ForgeConfigSpec: config values by path, each holding its default until set (no file on disk).
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ForgeConfigSpec {
    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {}

    public static class ConfigValue<T> {
        public final String path;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> valid) {
            this.path = path;
            this.value = defaultValue;
            this.valid = valid;
        }

        public T get() { return value; }

        public void set(T v) {
            // Checks at once, unlike Forge's set, which stores the value without running the
            // validator.
            if (!valid.test(v)) throw new IllegalArgumentException("Invalid value for " + path + ": " + v);
            value = v;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean def) { super(path, def, v -> v instanceof Boolean); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, int def, int min, int max) { super(path, def, v -> v instanceof Integer i && i >= min && i <= max); }
    }

    public static class Builder {
        private final List<String> stack = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public Builder push(String name) { stack.add(name); return this; }

        /**
         * An empty stack throws IndexOutOfBoundsException here, unlike Forge, which throws
         * IllegalArgumentException.
         */
        public Builder pop() { stack.remove(stack.size() - 1); return this; }

        /**
         * Drops the comment, unlike Forge, which writes it into the config file.
         */
        public Builder comment(String comment) { return this; }

        private String path(String name) { return String.join(".", stack) + (stack.isEmpty() ? "" : ".") + name; }

        private <V extends ConfigValue<?>> V add(V v) {
            values.put(v.path, v);
            return v;
        }

        public BooleanValue define(String name, boolean def) { return add(new BooleanValue(path(name), def)); }

        public IntValue defineInRange(String name, int def, int min, int max) { return add(new IntValue(path(name), def, min, max)); }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> def, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), def, v -> v instanceof List<?> l && l.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }
    }
}
