// Stand-in for Bukkit's YamlConfiguration: reads and writes the configuration as YAML through
// SnakeYAML. Keys read back as strings, so an unquoted "15:" is the key "15".
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration() {
        super(new YamlConfigurationOptions());
    }

    public YamlConfigurationOptions options() {
        return (YamlConfigurationOptions) super.options();
    }

    /**
     * An empty configuration when the file is missing, or when it holds no YAML map, which is
     * logged.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) {
            return config;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object data = new Yaml().load(reader);
            if (data instanceof Map) {
                config.map.putAll(strings((Map<?, ?>) data));
            } else if (data != null) {
                throw new YAMLException("Top level is not a map");
            }
        } catch (IOException | YAMLException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Cannot load " + file, e);
        }
        return config;
    }

    private static Map<String, Object> strings(Map<?, ?> data) {
        Map<String, Object> map = new LinkedHashMap<>();
        data.forEach((key, value) -> map.put(String.valueOf(key), value instanceof Map ? strings((Map<?, ?>) value) : value));
        return map;
    }

    /**
     * Writes the header as "# " lines when copyHeader is on, and the top-level defaults not set
     * when copyDefaults is on; creates the file's folder if need be.
     */
    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        if (options().copyDefaults) {
            defaults.getKeys(false).forEach(key -> map.putIfAbsent(key, defaults.get(key)));
        }
        StringBuilder text = new StringBuilder();
        if (options().copyHeader && options().header != null) {
            for (String line : options().header.split("\n")) {
                text.append("# ").append(line).append('\n');
            }
        }
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        text.append(map.isEmpty() ? "" : new Yaml(dumper).dump(map));
        Files.writeString(file.toPath(), text, StandardCharsets.UTF_8);
    }
}
