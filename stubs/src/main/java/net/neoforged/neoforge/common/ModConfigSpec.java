// Stand-in for NeoForge's config spec (stubs/, not shipped with the mod): values with comments,
// defaults and ranges, kept in a TOML file through night-config.
package net.neoforged.neoforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig config;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    /**
     * Reads the file, creating it if missing. A value that is missing, of the wrong type or out of
     * its range is set back to its default, each value gets its comment, and the file is saved.
     */
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        loaded.load();
        // Keys in the file that no value defines are kept and saved back here, whereas NeoForge's
        // correction drops them.
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(loaded.get(value.path))) {
                loaded.set(value.path, value.defaultValue);
            }
            loaded.setComment(value.path, value.comment);
        }
        loaded.save();
        config = loaded;
    }

    public void save() {
        config.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path, comment, defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path, comment, defaultValue, min, max));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path, comment, defaultValue, min, max));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private ModConfigSpec spec;

        ConfigValue(String path, String comment, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        public T get() {
            if (spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            }
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue, Boolean.class::isInstance);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            super(path, comment, defaultValue, value -> value instanceof Double number && number >= min && number <= max);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
        }
    }
}
