/*
 * Creates or opens config.yml in the plugin's data folder, fills in any missing default settings,
 * and exposes the parsed YAML through the static field call for the rest of the plugin.
 * Constructing a Config sets the static file, loads it, and runs update. That pass adds each
 * absent key with its default, sets the header, logs what happened and writes the file back.
 * reload later re-reads the same file into call without adding defaults or saving, so it only
 * works after a constructor has assigned file.
 */
package me.SelsaNex.FastBoard.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.SelsaNex.FastBoard.FastBoard;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.FileConfigurationOptions;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * All state is static, so every Config instance shares one file and one parsed configuration, and
 * a second construction replaces both.
 */
public class Config {

    /**
     * Holds the most recently loaded configuration. load and reload each assign a fresh object
     * here, so a caller that kept an older reference keeps seeing the old values.
     */
    public static FileConfiguration call;
    /**
     * Set only by the constructor and read by load, reload and update. It stays null until a
     * Config has been constructed.
     */
    private static File file;
    
    public Config() {
        // FastBoard.call must already be set when this runs, since its data folder is the parent
        // of config.yml.
        file = new File(FastBoard.call.getDataFolder(), "config.yml");
        if (!file.exists()) {
            try {
                // If createNewFile throws, the trace is printed and load is skipped, so call keeps
                // whatever it held before (null on the first run).
                file.createNewFile();
                // The true flag marks the file as new, which only changes the message update logs.
                load(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // An existing file goes through the same update pass, so any key the user deleted or
            // never had is filled in and reported with a warning.
            load(false);
        }
    }
    
    /**
     * Parses the file into call before update runs, because update reads and writes that object.
     * create is passed through only for logging.
     */
    private void load(final boolean create) {
        call = YamlConfiguration.loadConfiguration(file);
        update(create);
    }
    
    /**
     * Re-reads the file without update, so defaults are not re-added, the header is not set and
     * nothing is written. Keys removed by hand since startup stay missing until the next
     * construction.
     */
    public static void reload() {
        call = YamlConfiguration.loadConfiguration(file);
    }
    
    /**
     * Adds each missing key with its default value, using one contains check per key, and records
     * in change whether anything was added. An existing value is never overwritten, even if it has
     * an unexpected type, because only presence is checked.
     */
    private void update(final boolean create) {
        boolean change = false;
        // The header is set on every pass, and copyHeader makes save write it at the top of the
        // file, so it is restored even if the user removed it.
        FileConfigurationOptions options = call.options();
        options.header("                                        #\n               FastBoard                #\n                  by                    #\n               PluginDev                #\n Any ideas for the plugin or need help? #\n          contact me on spigot          #\n                                        #");
        options.copyHeader(true);
        // Example: a file that has every key except update-title gets update-title set to 4.
        // change becomes true, and because create is false the warning branch below is logged.
        if (!call.contains("update-check")) {
            call.set("update-check", true);
            change = true;
        }
        if (!call.contains("hooks.ListAPI")) {
            call.set("hooks.ListAPI", true);
            change = true;
        }
        if (!call.contains("placeholders.ListAPI")) {
            call.set("placeholders.ListAPI", true);
            change = true;
        }
        if (!call.contains("placeholders.PlaceholderAPI")) {
            call.set("placeholders.PlaceholderAPI", true);
            change = true;
        }
        if (!call.contains("update-title")) {
            call.set("update-title", 4);
            change = true;
        }
        if (!call.contains("update-text")) {
            call.set("update-text", 20);
            change = true;
        }
        // The whole scoreboards tree is checked as one key. If the section exists at all, none of
        // the default or pvplevels entries below are added, even if some of their sub-keys are
        // missing.
        if (!call.contains("scoreboards")) {
            // Each board has a permission string, a worlds toggle with a list, a title list and
            // numbered lines. Each line holds its own random.use flag and list of strings.
            call.set("scoreboards.default.permission", "fastboard.default");
            call.set("scoreboards.default.worlds.use", false);
            ArrayList<String> defaultWorlds = new ArrayList<>();
            defaultWorlds.add("world");
            call.set("scoreboards.default.worlds.list", defaultWorlds);
            call.set("scoreboards.default.title.random.use", false);
            // The title list holds seventeen entries in a fixed order and is stored as one YAML
            // list under title.list, next to title.random.use.
            ArrayList<String> defaultTitle = new ArrayList<>();
            defaultTitle.add("&e&lB");
            defaultTitle.add("&e&ltBo");
            defaultTitle.add("&e&lstBoa");
            defaultTitle.add("&e&lastBoar");
            defaultTitle.add("&e&lFastBoard");
            defaultTitle.add("&b&lFastBoard");
            defaultTitle.add("&a&lFastBoard");
            defaultTitle.add("&d&lFastBoard");
            defaultTitle.add("&6&lFastBoard");
            defaultTitle.add("&d&lFastBoard");
            defaultTitle.add("&a&lFastBoard");
            defaultTitle.add("&b&lFastBoard");
            defaultTitle.add("&e&lFastBoard");
            defaultTitle.add("&e&lastBoar");
            defaultTitle.add("&e&lstBoa");
            defaultTitle.add("&e&ltBo");
            defaultTitle.add("&e&lB");
            call.set("scoreboards.default.title.list", defaultTitle);
            // Line keys are written from 15 down to 1 as numeric path segments. Every line is a
            // list even when it has one entry, here a single space.
            call.set("scoreboards.default.scoreboard.15.random.use", false);
            ArrayList<String> defaultLine15 = new ArrayList<>();
            defaultLine15.add(" ");
            call.set("scoreboards.default.scoreboard.15.list", defaultLine15);
            call.set("scoreboards.default.scoreboard.14.random.use", false);
            ArrayList<String> defaultLine14 = new ArrayList<>();
            defaultLine14.add("&7> &eName:");
            call.set("scoreboards.default.scoreboard.14.list", defaultLine14);
            call.set("scoreboards.default.scoreboard.13.random.use", false);
            ArrayList<String> defaultLine13 = new ArrayList<>();
            defaultLine13.add("&a{listapi_player_name}");
            call.set("scoreboards.default.scoreboard.13.list", defaultLine13);
            call.set("scoreboards.default.scoreboard.12.random.use", false);
            ArrayList<String> defaultLine12 = new ArrayList<>();
            defaultLine12.add(" ");
            call.set("scoreboards.default.scoreboard.12.list", defaultLine12);
            call.set("scoreboards.default.scoreboard.11.random.use", false);
            ArrayList<String> defaultLine11 = new ArrayList<>();
            defaultLine11.add("&7> &eOnline:");
            call.set("scoreboards.default.scoreboard.11.list", defaultLine11);
            call.set("scoreboards.default.scoreboard.10.random.use", false);
            ArrayList<String> defaultLine10 = new ArrayList<>();
            defaultLine10.add("&a{listapi_server_players_online}&7/&c{listapi_server_players_max}");
            call.set("scoreboards.default.scoreboard.10.list", defaultLine10);
            call.set("scoreboards.default.scoreboard.9.random.use", false);
            ArrayList<String> defaultLine9 = new ArrayList<>();
            defaultLine9.add(" ");
            call.set("scoreboards.default.scoreboard.9.list", defaultLine9);
            call.set("scoreboards.default.scoreboard.8.random.use", false);
            ArrayList<String> defaultLine8 = new ArrayList<>();
            defaultLine8.add("&7> &eGamemode:");
            call.set("scoreboards.default.scoreboard.8.list", defaultLine8);
            call.set("scoreboards.default.scoreboard.7.random.use", false);
            ArrayList<String> defaultLine7 = new ArrayList<>();
            defaultLine7.add("&a{listapi_player_gamemode}");
            call.set("scoreboards.default.scoreboard.7.list", defaultLine7);
            call.set("scoreboards.default.scoreboard.6.random.use", false);
            ArrayList<String> defaultLine6 = new ArrayList<>();
            defaultLine6.add(" ");
            call.set("scoreboards.default.scoreboard.6.list", defaultLine6);
            call.set("scoreboards.default.scoreboard.5.random.use", false);
            ArrayList<String> defaultLine5 = new ArrayList<>();
            defaultLine5.add("&7> &eHealth:");
            call.set("scoreboards.default.scoreboard.5.list", defaultLine5);
            call.set("scoreboards.default.scoreboard.4.random.use", false);
            ArrayList<String> defaultLine4 = new ArrayList<>();
            defaultLine4.add("&a{listapi_player_health}");
            call.set("scoreboards.default.scoreboard.4.list", defaultLine4);
            call.set("scoreboards.default.scoreboard.3.random.use", false);
            ArrayList<String> defaultLine3 = new ArrayList<>();
            defaultLine3.add(" ");
            call.set("scoreboards.default.scoreboard.3.list", defaultLine3);
            call.set("scoreboards.default.scoreboard.2.random.use", false);
            ArrayList<String> defaultLine2 = new ArrayList<>();
            defaultLine2.add("&7> &eWorld:");
            call.set("scoreboards.default.scoreboard.2.list", defaultLine2);
            call.set("scoreboards.default.scoreboard.1.random.use", false);
            ArrayList<String> defaultLine1 = new ArrayList<>();
            defaultLine1.add("&a{listapi_player_world_name}");
            call.set("scoreboards.default.scoreboard.1.list", defaultLine1);
            call.set("scoreboards.pvplevels.permission", "fastboard.pvplevels");
            call.set("scoreboards.pvplevels.worlds.use", false);
            ArrayList<String> pvplevelsWorlds = new ArrayList<>();
            pvplevelsWorlds.add("world");
            call.set("scoreboards.pvplevels.worlds.list", pvplevelsWorlds);
            call.set("scoreboards.pvplevels.title.random.use", false);
            ArrayList<String> pvplevelsTitle = new ArrayList<>();
            pvplevelsTitle.add("&b&le");
            pvplevelsTitle.add("&b&lLev");
            pvplevelsTitle.add("&b&lPLeve");
            pvplevelsTitle.add("&b&lvPLevel");
            pvplevelsTitle.add("&b&lPvPLevels");
            pvplevelsTitle.add("&a&lPvPLevels");
            pvplevelsTitle.add("&b&lPvPLevels");
            pvplevelsTitle.add("&a&lPvPLevels");
            pvplevelsTitle.add("&b&lPvPLevels");
            pvplevelsTitle.add("&a&lPvPLevels");
            pvplevelsTitle.add("&b&lPvPLevels");
            pvplevelsTitle.add("&a&lPvPLevels");
            pvplevelsTitle.add("&b&lPvPLevels");
            pvplevelsTitle.add("&b&lvPLevel");
            pvplevelsTitle.add("&b&lPLeve");
            pvplevelsTitle.add("&b&lLev");
            pvplevelsTitle.add("&b&le");
            call.set("scoreboards.pvplevels.title.list", pvplevelsTitle);
            call.set("scoreboards.pvplevels.scoreboard.15.random.use", false);
            ArrayList<String> pvplevelsLine15 = new ArrayList<>();
            pvplevelsLine15.add("&eKills &7> &6{pvplevels_kills}");
            call.set("scoreboards.pvplevels.scoreboard.15.list", pvplevelsLine15);
            call.set("scoreboards.pvplevels.scoreboard.14.random.use", false);
            ArrayList<String> pvplevelsLine14 = new ArrayList<>();
            pvplevelsLine14.add("&eDeaths &7> &6{pvplevels_deaths}");
            call.set("scoreboards.pvplevels.scoreboard.14.list", pvplevelsLine14);
            call.set("scoreboards.pvplevels.scoreboard.13.random.use", false);
            ArrayList<String> pvplevelsLine13 = new ArrayList<>();
            pvplevelsLine13.add("&eXP &7> &6{pvplevels_xp}");
            call.set("scoreboards.pvplevels.scoreboard.13.list", pvplevelsLine13);
            call.set("scoreboards.pvplevels.scoreboard.12.random.use", false);
            ArrayList<String> pvplevelsLine12 = new ArrayList<>();
            pvplevelsLine12.add("&eLevel &7> &6{pvplevels_level}");
            call.set("scoreboards.pvplevels.scoreboard.12.list", pvplevelsLine12);
            call.set("scoreboards.pvplevels.scoreboard.11.random.use", false);
            ArrayList<String> pvplevelsLine11 = new ArrayList<>();
            pvplevelsLine11.add("&eKDR &7> &6{pvplevels_kdr}");
            call.set("scoreboards.pvplevels.scoreboard.11.list", pvplevelsLine11);
            call.set("scoreboards.pvplevels.scoreboard.10.random.use", false);
            ArrayList<String> pvplevelsLine10 = new ArrayList<>();
            pvplevelsLine10.add("&eKillStreak &7> &6{pvplevels_killstreak}");
            call.set("scoreboards.pvplevels.scoreboard.10.list", pvplevelsLine10);
            call.set("scoreboards.pvplevels.scoreboard.9.random.use", false);
            ArrayList<String> pvplevelsLine9 = new ArrayList<>();
            pvplevelsLine9.add("&eXP Required &7> &6{pvplevels_xp_required}");
            call.set("scoreboards.pvplevels.scoreboard.9.list", pvplevelsLine9);
            call.set("scoreboards.pvplevels.scoreboard.8.random.use", false);
            ArrayList<String> pvplevelsLine8 = new ArrayList<>();
            pvplevelsLine8.add("&eXP Progress &7> &6{pvplevels_xp_progress}%");
            call.set("scoreboards.pvplevels.scoreboard.8.list", pvplevelsLine8);
            call.set("scoreboards.pvplevels.scoreboard.7.random.use", false);
            ArrayList<String> pvplevelsLine7 = new ArrayList<>();
            pvplevelsLine7.add("{pvplevels_xp_progress_style}");
            call.set("scoreboards.pvplevels.scoreboard.7.list", pvplevelsLine7);
            call.set("scoreboards.pvplevels.scoreboard.6.random.use", false);
            ArrayList<String> pvplevelsLine6 = new ArrayList<>();
            pvplevelsLine6.add("{pvplevels_prefix}");
            call.set("scoreboards.pvplevels.scoreboard.6.list", pvplevelsLine6);
            // One flag covers the whole block, so writing both sample boards counts as a single
            // change.
            change = true;
        }
        // Example: an empty new file fails every contains check, so change and create are both
        // true and the created message is logged. An unchanged existing file logs the loaded
        // message.
        if (change) {
            if (create) {
                FastBoard.call.info("Created default config.yml");
            } else {
                FastBoard.call.warning("A change was made to config.yml");
            }
        } else {
            FastBoard.call.info("Loaded config.yml");
        }
        // The file is saved on every update pass, even when change is false, so its formatting and
        // header are rewritten at each construction. A failed save is only printed, and call still
        // holds the defaults in memory.
        try {
            call.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
