// Stand-in for the Minecraft server behind Bukkit: it loads and enables plug-ins, holds the online
// players, their worlds and granted permissions, runs ticks on demand, fires the player events and
// dispatches command lines. server.Console drives it from standard input.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import server.Scheduler;

public class Server {

    private final File folder;
    private final PrintStream out;
    private final Logger logger = Logger.getAnonymousLogger();
    private final PluginManager pluginManager = new PluginManager(this);
    private final Scheduler scheduler = new Scheduler(this);
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final ConsoleCommandSender console = new ConsoleCommandSender(this);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, World> worlds = new HashMap<>();
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private List<File> sources = new ArrayList<>();

    /**
     * A server working in folder, whose plug-ins keep their data in folder/plugins/<name>, and
     * which prints its log and every message to out.
     */
    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] " + record.getMessage());
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Bukkit.setServer(this);
    }

    /**
     * Creates the plugins folder if need be, and loads every source (a plug-in jar, or a folder of
     * classes with plugin.yml) before enabling any of them.
     */
    public void start(List<File> sources) {
        this.sources = sources;
        new File(folder, "plugins").mkdirs();
        pluginManager.loadPlugins(new File(folder, "plugins"), sources);
        pluginManager.enablePlugins();
    }

    /**
     * Disables every plug-in and loads them afresh from the same sources.
     */
    public void reload() {
        pluginManager.disablePlugins();
        start(sources);
    }

    public void stop() {
        pluginManager.disablePlugins();
    }

    public void print(String line) {
        out.println(line);
    }

    public Logger getLogger() {
        return logger;
    }

    public String getName() {
        return "StandIn";
    }

    public String getVersion() {
        return "1.0 (stand-in)";
    }

    public boolean getOnlineMode() {
        return false;
    }

    public int getMaxPlayers() {
        return 20;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /**
     * The online player of that name, in any case, or null.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public void grant(String player, String node) {
        permissions.computeIfAbsent(player.toLowerCase(), name -> new HashSet<>()).add(node);
    }

    public boolean hasPermission(String player, String node) {
        return permissions.getOrDefault(player.toLowerCase(), Collections.emptySet()).contains(node);
    }

    /**
     * The player connects: the login event, then online, then the join event.
     */
    public Player join(String name, String world) {
        Player player = new Player(this, name, worlds.computeIfAbsent(world, World::new));
        pluginManager.callEvent(new PlayerLoginEvent(player));
        players.put(name.toLowerCase(), player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase());
    }

    public void changeWorld(Player player, String world) {
        player.setWorld(worlds.computeIfAbsent(world, World::new));
        pluginManager.callEvent(new PlayerChangedWorldEvent(player));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
        }
    }

    /**
     * Runs a command line, without its slash, for the sender through the enabled plug-in that
     * declares the command; false, after telling the sender, when none does.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = pluginManager.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
