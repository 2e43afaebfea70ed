// Stand-in for NeoForge's ModConfigSpec (NeoForge is not served here, but for its event bus): named values
// with defaults; a value that is missing or fails its validator or range keeps its default.
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.LoggerFactory;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Sets every value from lookup (dotted path to raw value, null when absent). */
    public void load(Function<String, Object> lookup, Path file) {
        // A missing or invalid value falls back to its default and the file stays as it is,
        // whereas NeoForge corrects the entry and saves the file.
        for (ConfigValue<?> value : values) {
            Object raw = lookup.apply(value.path);
            boolean valid = raw != null && value.validator.test(raw);
            if (raw != null && !valid)
                LoggerFactory.getLogger(ModConfigSpec.class).warn("Invalid value {} for {} in {}; using the default", raw, value.path, file);
            value.set(valid ? raw : null);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments belong to a written config file; the stand-in writes none. */
        public Builder comment(String... lines) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        /**
         * Popping more than was pushed throws IndexOutOfBoundsException here, where NeoForge
         * throws IllegalArgumentException.
         */
        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private String path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return String.join(".", full);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue,
                                                                      Predicate<Object> elementValidator) {
            ConfigValue<List<? extends T>> value = new ConfigValue<>(path(name), defaultValue,
                    raw -> raw instanceof List<?> list && list.stream().allMatch(elementValidator));
            values.add(value);
            return value;
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path(name), defaultValue, min, max);
            values.add(value);
            return value;
        }

        public ModConfigSpec build() { return new ModConfigSpec(List.copyOf(values)); }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final String path;
        private final T defaultValue;
        final Predicate<Object> validator;
        private T value;

        ConfigValue(String path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
            this.value = defaultValue;
        }

        void set(Object raw) { value = raw == null ? defaultValue : convert(raw); }

        @SuppressWarnings("unchecked")
        T convert(Object raw) { return (T) raw; }

        /**
         * Returns the default before load is called, where NeoForge throws IllegalStateException
         * until the config is loaded.
         */
        @Override
        public T get() { return value; }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, double defaultValue, double min, double max) {
            super(path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max);
        }

        @Override
        Double convert(Object raw) { return ((Number) raw).doubleValue(); }
    }
}
