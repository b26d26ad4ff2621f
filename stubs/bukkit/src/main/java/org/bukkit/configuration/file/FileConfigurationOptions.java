// Stand-in for Bukkit's FileConfigurationOptions: the header a save writes on top, and whether
// defaults are written too.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    String header;
    boolean copyHeader = true;
    boolean copyDefaults;

    public FileConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public FileConfigurationOptions copyHeader(boolean value) {
        copyHeader = value;
        return this;
    }
}
