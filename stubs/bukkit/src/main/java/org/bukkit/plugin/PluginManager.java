// Stand-in for Bukkit's PluginManager: loads, enables and disables the plug-ins, registers their
// listeners and calls them with the server's events.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Registration(Plugin plugin, Listener listener, Method method) {
    }

    private final Server server;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * A file inside a plug-in's jar or classes folder, or null.
     */
    public static InputStream resource(File source, String name) throws IOException {
        URL url = new URLClassLoader(new URL[]{source.toURI().toURL()}, null).findResource(name);
        return url == null ? null : url.openStream();
    }

    /**
     * Loads each source's main class, named by its plugin.yml, with data in folder/<name>. One
     * class loader serves them all, so a plug-in sees the others' classes; it looks in the sources
     * first, so every load starts the plug-ins' classes afresh.
     */
    public void loadPlugins(File folder, List<File> sources) {
        plugins.clear();
        List<URL> urls = new ArrayList<>();
        for (File source : sources) {
            try {
                urls.add(source.toURI().toURL());
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        ClassLoader loader = new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    try {
                        return findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        for (File source : sources) {
            try (InputStream yml = resource(source, "plugin.yml")) {
                PluginDescriptionFile description = new PluginDescriptionFile(yml);
                JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
                plugin.init(server, description, new File(folder, description.getName()), source);
                plugins.put(description.getName(), plugin);
            } catch (Exception e) {
                server.getLogger().log(Level.SEVERE, "Could not load " + source, e);
            }
        }
    }

    /**
     * A plug-in that fails to enable is disabled again.
     */
    public void enablePlugins() {
        for (JavaPlugin plugin : plugins.values()) {
            server.getLogger().info("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.setEnabled(true);
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getName(), e);
                disablePlugin(plugin);
            }
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins.values()) {
            if (plugin.isEnabled()) {
                server.getLogger().info("Disabling " + plugin.getDescription().getName());
                disablePlugin(plugin);
            }
        }
    }

    private void disablePlugin(JavaPlugin plugin) {
        try {
            plugin.setEnabled(false);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getName(), e);
        }
        registrations.removeIf(registration -> registration.plugin() == plugin);
        server.getScheduler().cancelTasks(plugin);
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /**
     * The command of that name that an enabled plug-in declares, or null.
     */
    public PluginCommand getCommand(String name) {
        for (JavaPlugin plugin : plugins.values()) {
            if (plugin.isEnabled() && plugin.getCommand(name) != null) {
                return plugin.getCommand(name);
            }
        }
        return null;
    }

    /**
     * Registers the listener's public @EventHandler methods that take one event.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                registrations.add(new Registration(plugin, listener, method));
            }
        }
    }

    /**
     * Calls each enabled plug-in's handlers of this event's type; a handler's failure is logged.
     */
    public void callEvent(Event event) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (registration.plugin().isEnabled() && registration.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    registration.method().invoke(registration.listener(), event);
                } catch (ReflectiveOperationException e) {
                    server.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + registration.plugin().getDescription().getName(), e.getCause());
                }
            }
        }
    }
}
