// Plain stand-in for Forge's ForgeConfigSpec: values by section path; get() gives the default until set.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    /** Every value, keyed by its dotted section path. */
    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            T o = consumer.apply(this);
            return Pair.of(o, build());
        }

        /** Comments go into the config file, which is not written here. */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String section) {
            path.add(section);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            // Min and max are not kept, so no value is checked against them, whereas Forge
            // corrects out-of-range values when it loads the config file.
            return add(name, new IntValue(defaultValue));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, new DoubleValue(defaultValue));
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            List<String> key = new ArrayList<>(path);
            key.add(name);
            values.put(String.join(".", key), value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final T defaultValue;
        private T value;

        ConfigValue(T defaultValue) {
            this.defaultValue = defaultValue;
        }

        /**
         * Before any set this gives the default, whereas Forge throws if the config is not yet
         * loaded.
         */
        public T get() {
            return value != null ? value : defaultValue;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Integer defaultValue) {
            super(defaultValue);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Double defaultValue) {
            super(defaultValue);
        }
    }
}
