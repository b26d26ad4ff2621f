/*
 * Runs the plug-in's start-up and shutdown and keeps the state that the command classes and
 * listeners share. On enable it registers the command executor and four listeners, creates the
 * data folder, loads Config and Language, runs Handler setup, starts bStats, and gives a board to
 * each player who is already online. The static playerboard map links each player's UUID string to
 * a PlayerBoard; the Login, command and Quit code add and remove entries, and the Join and Change
 * code read them.
 */
package me.SelsaNex.FastBoard;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import me.SelsaNex.FastBoard.commands.FastBoard_Command;
import me.SelsaNex.FastBoard.events.Change;
import me.SelsaNex.FastBoard.events.Join;
import me.SelsaNex.FastBoard.events.Login;
import me.SelsaNex.FastBoard.events.Quit;
import me.SelsaNex.FastBoard.files.Config;
import me.SelsaNex.FastBoard.files.Language;
import me.SelsaNex.FastBoard.managers.Handler;
import me.SelsaNex.FastBoard.managers.PlayerBoard;

import org.bstats.bukkit.Metrics;
import org.bstats.charts.SimplePie;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class FastBoard extends JavaPlugin {

    /**
     * Holds the running instance, set at the start of onEnable and cleared in onDisable; other
     * classes reach the server and plug-in description through it.
     */
    public static FastBoard call;

    public static Logger logger = Bukkit.getLogger();

    /**
     * Keyed by UUID string, so each player has at most one board, and a later put replaces an
     * earlier one.
     */
    public static Map<String, PlayerBoard> playerboard = new HashMap<>();

    public static final String fastboard = "[FastBoard] ";

    /**
     * The plug-in's service id on bStats, which bStats gives a plug-in when it is registered
     * there; the sources don't hold it, so it is set here.
     */
    public static final int bstats = 0;

    @Override
    public void onEnable() {
        call = this;
        getCommand("fastboard").setExecutor(new FastBoard_Command());
        getServer().getPluginManager().registerEvents(new Login(), this);
        getServer().getPluginManager().registerEvents(new Join(), this);
        getServer().getPluginManager().registerEvents(new Quit(), this);
        getServer().getPluginManager().registerEvents(new Change(), this);
        if (!getDataFolder().exists()) {
            getDataFolder().mkdir();
        }
        new Config();
        new Language();
        Handler.call().setup();
        Metrics metrics = new Metrics(this, bstats);
        // The pie value is the number of top-level keys under "scoreboards", as text; three
        // sections give "3". The lambda reads the config each time bStats collects, so it follows
        // reloads.
        metrics.addCustomChart(new SimplePie("scoreboards", () -> String.valueOf(Config.call.getConfigurationSection("scoreboards").getKeys(false).size())));
        // Players already online at enable, such as after a reload, had no Login event, so they
        // are given boards here. The first section, in key order, whose permission the player
        // holds wins. Unlike Login, the board is drawn at once and no world check runs.
        for (Player player : getServer().getOnlinePlayers()) {
            for (String scoreboard : Config.call.getConfigurationSection("scoreboards").getKeys(false)) {
                if (player.hasPermission(Config.call.getString("scoreboards." + scoreboard + ".permission"))) {
                    playerboard.put(player.getUniqueId().toString(), new PlayerBoard(player, scoreboard));
                    playerboard.get(player.getUniqueId().toString()).createScoreboard();
                    break;
                }
            }
        }
        info("by ExampleAuthor");
    }

    @Override
    public void onDisable() {
        call = null;
        info("by ExampleAuthor");
    }

    /**
     * info, warning and severe log through the server logger with the "[FastBoard] " prefix.
     */
    public void info(String message) {
        logger.info(fastboard + message);
    }

    public void warning(String message) {
        logger.warning(fastboard + message);
    }

    public void severe(String message) {
        logger.severe(fastboard + message);
    }
}
