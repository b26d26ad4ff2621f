/*
 * Handles the fastboard command when the sender is not a player, with no permission checks. With
 * no arguments it prints the version message. "help", "reload" and "view" run their subcommands,
 * and any other first word gets the unknown-command message. Each reply is a Language string list
 * under "console.", with '&' colour codes translated and placeholders filled in.
 */
package me.SelsaNex.FastBoard.commands;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.files.Config;
import me.SelsaNex.FastBoard.files.Language;
import me.SelsaNex.FastBoard.managers.PlayerBoard;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FastBoard_Command_Console {

    static FastBoard_Command_Console call = new FastBoard_Command_Console();

    public static FastBoard_Command_Console call() {
        return call;
    }

    public void onCommand(CommandSender sender, String[] args) {
        // Each matching branch clears this flag. It stays true only when args[0] matches none of
        // the three words, which leads to the unknown-command reply at the end.
        boolean valid = true;
        if (args.length == 0) {
            for (String message : Language.call.getStringList("console.fastboard.command.message")) {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_version}", FastBoard.call.getDescription().getVersion())));
            }
        } else if (args.length > 0) {
            if (args[0].equalsIgnoreCase("help")) {
                valid = false;
                language(sender, "console.fastboard.help.message");
            }
            if (args[0].equalsIgnoreCase("reload")) {
                valid = false;
                // Config is reloaded before Language. Boards already stored in playerboard are not
                // rebuilt here.
                Config.reload();
                Language.reload();
                language(sender, "console.fastboard.reload.reloaded");
            }
            if (args[0].equalsIgnoreCase("view")) {
                valid = false;
                // Needs exactly "view <player> <scoreboard>"; for "view Steve main", args[1] is
                // "Steve" and args[2] is "main". Two or four arguments both get the usage message.
                if (args.length == 3) {
                    // getPlayer looks only among online players, so an offline name gives null and
                    // the "online" message.
                    Player player = FastBoard.call.getServer().getPlayer(args[1]);
                    if (player != null) {
                        // The name must exist as a section path "scoreboards.<name>" in the
                        // config.
                        if (Config.call.contains("scoreboards." + args[2])) {
                            if (FastBoard.playerboard.containsKey(player.getUniqueId().toString())) {
                                FastBoard.playerboard.remove(player.getUniqueId().toString());
                            }
                            // The board is forced on the target whatever their permissions or
                            // world, and it is drawn at once.
                            PlayerBoard playerboard = new PlayerBoard(player, args[2]);
                            FastBoard.playerboard.put(player.getUniqueId().toString(), playerboard);
                            playerboard.createScoreboard();
                            for (String message : Language.call.getStringList("console.fastboard.view.message")) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_player}", player.getName()).replace("{fastboard_scoreboard}", args[2])));
                            }
                        } else {
                            for (String message : Language.call.getStringList("console.fastboard.view.found")) {
                                sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_scoreboard}", args[2])));
                            }
                        }
                    } else {
                        language(sender, "console.fastboard.view.online");
                    }
                } else {
                    language(sender, "console.fastboard.view.usage");
                }
            }
            if (valid) {
                for (String message : Language.call.getStringList("console.fastboard.command.unknown")) {
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_command}", args[0])));
                }
            }
        }
    }

    public void language(CommandSender sender, String message) {
        for (String language : Language.call.getStringList(message)) {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', language));
        }
    }
}
