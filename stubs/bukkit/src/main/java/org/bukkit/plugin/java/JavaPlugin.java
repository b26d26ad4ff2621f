// Stand-in for Bukkit's JavaPlugin: what a plug-in's main class is given by the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public abstract class JavaPlugin implements Plugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private File source;
    private boolean enabled;

    /**
     * Called once by the server's loader, before the plug-in is enabled.
     */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, File source) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.source = source;
        for (String command : description.getCommands()) {
            commands.put(command, new PluginCommand());
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    /**
     * Called by the server's plug-in manager, which also drops a disabled plug-in's tasks and
     * listeners.
     */
    public final void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public Logger getLogger() {
        return server.getLogger();
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /**
     * A command that plugin.yml declares, or null.
     */
    public PluginCommand getCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    /**
     * A file inside the plug-in's own jar or classes folder, or null.
     */
    public InputStream getResource(String filename) {
        try {
            return PluginManager.resource(source, filename);
        } catch (IOException e) {
            return null;
        }
    }
}
