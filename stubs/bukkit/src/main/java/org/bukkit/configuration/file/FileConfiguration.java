// Stand-in for Bukkit's FileConfiguration: a configuration with defaults and options, saved to a
// file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    protected final ConfigurationSection defaults = new ConfigurationSection(new LinkedHashMap<>()) {
    };
    private final FileConfigurationOptions options;

    protected FileConfiguration(FileConfigurationOptions options) {
        super(new LinkedHashMap<>());
        this.options = options;
    }

    /**
     * The value set at the path, else its default.
     */
    public Object get(String path) {
        Object value = super.get(path);
        return value != null ? value : defaults.get(path);
    }

    /**
     * Whether a value, not a default, is set at the path.
     */
    public boolean isSet(String path) {
        return super.get(path) != null;
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    public FileConfigurationOptions options() {
        return options;
    }

    public abstract void save(File file) throws IOException;
}
