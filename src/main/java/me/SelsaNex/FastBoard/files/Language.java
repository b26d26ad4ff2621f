/*
 * Creates or opens language.yml in the plugin's data folder, fills in any missing message entries,
 * and exposes the parsed YAML through the static field call. The constructor sets the static file,
 * load parses it, and update adds absent keys, logs the outcome and saves, while reload only
 * re-parses. Every message is stored as a list of lines keyed by sub command. Most messages have
 * both a player and a console variant, but permission messages have only a player one.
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
 * Every field is static, so all instances share one file and one parsed configuration, and
 * constructing again replaces both.
 */
public class Language {

    /**
     * Replaced by each load and reload. Readers should fetch it again after a reload rather than
     * keep an old reference.
     */
    public static FileConfiguration call;
    /**
     * Assigned only in the constructor, so reload relies on a Language having been constructed
     * first.
     */
    private static File file;
    
    public Language() {
        // FastBoard.call must be set before this runs, since its data folder is the parent of
        // language.yml.
        file = new File(FastBoard.call.getDataFolder(), "language.yml");
        if (!file.exists()) {
            try {
                // If createNewFile throws, the trace is printed and load is skipped, leaving call
                // unchanged (null on the first run).
                file.createNewFile();
                load(true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            load(false);
        }
    }
    
    /**
     * Parses the file before update runs, because update checks and fills call in place. The
     * create flag only selects the log message.
     */
    private void load(final boolean create) {
        call = YamlConfiguration.loadConfiguration(file);
        update(create);
    }
    
    /**
     * Only re-parses the file. No defaults are re-added, no header is set and nothing is saved.
     */
    public static void reload() {
        call = YamlConfiguration.loadConfiguration(file);
    }
    
    /**
     * Each message key is checked on its own with contains, so a missing key gets its default list
     * while edited keys keep their text. A key whose value is a plain string rather than a list
     * still counts as present and is left alone.
     */
    private void update(final boolean create) {
        boolean change = false;
        FileConfigurationOptions options = call.options();
        // The header is set on every pass, and with copyHeader it is written back on save even if
        // it was deleted from the file.
        options.header("                                        #\n               FastBoard                #\n                  by                    #\n               PluginDev                #\n Any ideas for the plugin or need help? #\n          contact me on spigot          #\n                                        #");
        options.copyHeader(true);
        if (!call.contains("player.fastboard.command.permission")) {
            // Messages are stored as lists even when they have one line, so every key holds the
            // same shape of value.
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cYou dont have permission to use this command!");
            call.set("player.fastboard.command.permission", list);
            change = true;
        }
        // Placeholders such as {fastboard_command} are stored as literal text, and nothing here
        // replaces them.
        if (!call.contains("player.fastboard.command.unknown")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cUnknown sub command &f{fastboard_command}");
            call.set("player.fastboard.command.unknown", list);
            change = true;
        }
        if (!call.contains("console.fastboard.command.unknown")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cUnknown sub command &f{fastboard_command}");
            call.set("console.fastboard.command.unknown", list);
            change = true;
        }
        // The about message has seven lines and is duplicated word for word under the console
        // prefix.
        if (!call.contains("player.fastboard.command.message")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&a&m---------------------------------------------");
            list.add("&7&l> &bFastBoard created by &ePluginDev");
            list.add("&7&l> &bVersion: &e{fastboard_version}");
            list.add("&7&l> &f/fastboard help for list of commands");
            list.add("&7&l> &2Any ideas for the plugin or need help?");
            list.add("&7&l> &2Contact me on spigot");
            list.add("&a&m---------------------------------------------");
            call.set("player.fastboard.command.message", list);
            change = true;
        }
        if (!call.contains("console.fastboard.command.message")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&a&m---------------------------------------------");
            list.add("&7&l> &bFastBoard created by &ePluginDev");
            list.add("&7&l> &bVersion: &e{fastboard_version}");
            list.add("&7&l> &f/fastboard help for list of commands");
            list.add("&7&l> &2Any ideas for the plugin or need help?");
            list.add("&7&l> &2Contact me on spigot");
            list.add("&a&m---------------------------------------------");
            call.set("console.fastboard.command.message", list);
            change = true;
        }
        // Permission messages exist only under player, with no console twin.
        if (!call.contains("player.fastboard.help.permission")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cYou dont have permission to use this command!");
            call.set("player.fastboard.help.permission", list);
            change = true;
        }
        if (!call.contains("player.fastboard.help.message")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&a&m---------------------------------------------");
            list.add("&7&l> &f/fastboard view <player> <scoreboard>");
            list.add("&7&l> &f/fastboard reload");
            list.add("&a&m---------------------------------------------");
            call.set("player.fastboard.help.message", list);
            change = true;
        }
        if (!call.contains("console.fastboard.help.message")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&a&m---------------------------------------------");
            list.add("&7&l> &f/fastboard view <player> <scoreboard>");
            list.add("&7&l> &f/fastboard reload");
            list.add("&a&m---------------------------------------------");
            call.set("console.fastboard.help.message", list);
            change = true;
        }
        if (!call.contains("player.fastboard.reload.reloaded")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &aReloaded all configs!");
            call.set("player.fastboard.reload.reloaded", list);
            change = true;
        }
        if (!call.contains("console.fastboard.reload.reloaded")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &aReloaded all configs!");
            call.set("console.fastboard.reload.reloaded", list);
            change = true;
        }
        if (!call.contains("player.fastboard.reload.permission")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cYou dont have permission to use this command!");
            call.set("player.fastboard.reload.permission", list);
            change = true;
        }
        // The view sub command has the most keys: usage, permission, online, found and message.
        // Each has a player version, and all except permission also have a console one.
        if (!call.contains("player.fastboard.view.usage")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cUsage: /fastboard view <player> <scoreboard>");
            call.set("player.fastboard.view.usage", list);
            change = true;
        }
        if (!call.contains("console.fastboard.view.usage")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cUsage: /fastboard view <player> <scoreboard>");
            call.set("console.fastboard.view.usage", list);
            change = true;
        }
        if (!call.contains("player.fastboard.view.permission")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cYou dont have permission to use this command!");
            call.set("player.fastboard.view.permission", list);
            change = true;
        }
        if (!call.contains("player.fastboard.view.online")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cThe player is not online!");
            call.set("player.fastboard.view.online", list);
            change = true;
        }
        if (!call.contains("console.fastboard.view.online")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cThe player is not online!");
            call.set("console.fastboard.view.online", list);
            change = true;
        }
        if (!call.contains("player.fastboard.view.found")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cThe scoreboard: {fastboard_scoreboard} is not found!");
            call.set("player.fastboard.view.found", list);
            change = true;
        }
        if (!call.contains("console.fastboard.view.found")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &cThe scoreboard: {fastboard_scoreboard} is not found!");
            call.set("console.fastboard.view.found", list);
            change = true;
        }
        if (!call.contains("player.fastboard.view.message")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &e{fastboard_player} scoreboard is now set to {fastboard_scoreboard}!");
            call.set("player.fastboard.view.message", list);
            change = true;
        }
        if (!call.contains("console.fastboard.view.message")) {
            ArrayList<String> list = new ArrayList<>();
            list.add("&7[&bFastBoard&7] &e{fastboard_player} scoreboard is now set to {fastboard_scoreboard}!");
            call.set("console.fastboard.view.message", list);
            change = true;
        }
        // Example: an existing file missing only console.fastboard.view.found gets that one list
        // added. change is true and create is false, so the warning branch is logged.
        if (change) {
            if (create) {
                FastBoard.call.info("Created default language.yml");
            } else {
                FastBoard.call.warning("A change was made to language.yml");
            }
        } else {
            FastBoard.call.info("Loaded language.yml");
        }
        // The file is saved on every pass, even without changes. A failed save is only printed,
        // and call keeps the defaults in memory.
        try {
            call.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
