// Stand-in for Bukkit's YamlConfigurationOptions.
package org.bukkit.configuration.file;

public class YamlConfigurationOptions extends FileConfigurationOptions {

    public YamlConfigurationOptions header(String value) {
        super.header(value);
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
