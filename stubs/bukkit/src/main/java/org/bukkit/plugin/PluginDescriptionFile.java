// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> yaml;

    /**
     * Checks nothing: a missing key later reads as "null", where Bukkit throws
     * InvalidDescriptionException.
     */
    public PluginDescriptionFile(InputStream stream) {
        yaml = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(yaml.get("name"));
    }

    public String getVersion() {
        return String.valueOf(yaml.get("version"));
    }

    public String getMain() {
        return String.valueOf(yaml.get("main"));
    }

    /**
     * The names of the commands it declares.
     */
    public Set<String> getCommands() {
        Object commands = yaml.get("commands");
        return commands instanceof Map ? new TreeSet<>(((Map<String, ?>) commands).keySet()) : Set.of();
    }
}
