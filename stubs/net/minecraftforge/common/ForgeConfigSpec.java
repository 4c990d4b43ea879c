// Stand-in for Forge: a config spec, kept in a TOML file once bound.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private Path file;

    /** Reads each value from the file, keeping the default where it is missing or not allowed, and writes the file back. */
    public void bind(Path file) {
        this.file = file;
        CommentedConfig config = new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> value : values) value.load(config.get(value.path));
        save();
    }

    void save() {
        // Before bind no file is set, so saving silently does nothing, whereas Forge throws when
        // no config is attached.
        if (file == null) return;
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : values) {
            config.set(value.path, value.value instanceof Enum<?> e ? e.name() : value.value);
        }
        comments.forEach(config::setComment);
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new TomlWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            takeComment();
            return this;
        }

        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            return add(new EnumValue<>(), name, defaultValue, o -> Arrays.stream(defaultValue.getDeclaringClass()
                    .getEnumConstants()).filter(c -> c.name().equals(o)).findFirst().orElse(null));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, o -> o instanceof Boolean b ? b : null);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, o -> o instanceof Integer i && i >= min && i <= max ? i : null);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(), name, defaultValue,
                    o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }

        private <T, C extends ConfigValue<T>> C add(C created, String name, T defaultValue, Function<Object, T> reader) {
            ConfigValue<T> value = created;
            section.add(name);
            value.path = List.copyOf(section);
            takeComment();
            section.remove(section.size() - 1);
            value.spec = spec;
            value.defaultValue = defaultValue;
            value.value = defaultValue;
            value.reader = reader;
            spec.values.add(value);
            return created;
        }

        private void takeComment() {
            if (comment != null) spec.comments.put(List.copyOf(section), comment);
            comment = null;
        }
    }

    public static class ConfigValue<T> {
        private ForgeConfigSpec spec;
        private List<String> path;
        private T defaultValue;
        private T value;
        private Function<Object, T> reader;

        private void load(Object stored) {
            T read = stored == null ? null : reader.apply(stored);
            value = read != null ? read : defaultValue;
        }

        public T get() {
            return value;
        }

        public void set(T value) {
            this.value = value;
        }

        public void save() {
            spec.save();
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }
}
