/*
 * Handles the fastboard command for a player sender, following the same help, reload and view flow
 * as the console handler. Here the whole command needs "fastboard.command", and each subcommand
 * needs its own "fastboard.command.<name>" node. A denied subcommand sends its ".permission"
 * message from the "player." section of Language, and everything else is left unchanged.
 */
package me.SelsaNex.FastBoard.commands;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.files.Config;
import me.SelsaNex.FastBoard.files.Language;
import me.SelsaNex.FastBoard.managers.PlayerBoard;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class FastBoard_Command_Player {

    static FastBoard_Command_Player call = new FastBoard_Command_Player();

    public static FastBoard_Command_Player call() {
        return call;
    }

    public void onCommand(Player player, String[] args) {
        // Without this node the player only gets the command's permission message, whatever
        // arguments were given.
        if (player.hasPermission("fastboard.command")) {
            boolean valid = true;
            if (args.length == 0) {
                for (String message : Language.call.getStringList("player.fastboard.command.message")) {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_version}", FastBoard.call.getDescription().getVersion())));
                }
            } else if (args.length > 0) {
                if (args[0].equalsIgnoreCase("help")) {
                    // The flag is cleared before the permission check, so a denied subcommand does
                    // not also print the unknown-command message.
                    valid = false;
                    if (player.hasPermission("fastboard.command.help")) {
                        language(player, "player.fastboard.help.message");
                    } else {
                        language(player, "player.fastboard.help.permission");
                    }
                }
                if (args[0].equalsIgnoreCase("reload")) {
                    valid = false;
                    if (player.hasPermission("fastboard.command.reload")) {
                        // Reload replaces the config and language for every player. Boards already
                        // in playerboard are kept until they are built again.
                        Config.reload();
                        Language.reload();
                        language(player, "player.fastboard.reload.reloaded");
                    } else {
                        language(player, "player.fastboard.reload.permission");
                    }
                }
                if (args[0].equalsIgnoreCase("view")) {
                    valid = false;
                    if (player.hasPermission("fastboard.command.view")) {
                        // Expects "view <player> <scoreboard>"; the target may be the sender
                        // themself.
                        if (args.length == 3) {
                            // Only online players are found; any other name gives null and the
                            // "online" message.
                            Player target = FastBoard.call.getServer().getPlayer(args[1]);
                            if (target != null) {
                                if (Config.call.contains("scoreboards." + args[2])) {
                                    if (FastBoard.playerboard.containsKey(target.getUniqueId().toString())) {
                                        FastBoard.playerboard.remove(target.getUniqueId().toString());
                                    }
                                    // The chosen board replaces the target's entry and is drawn
                                    // now, even if the target lacks that board's permission. It
                                    // lasts until the next login, a reload of the plug-in, or
                                    // another view.
                                    PlayerBoard playerboard = new PlayerBoard(target, args[2]);
                                    FastBoard.playerboard.put(target.getUniqueId().toString(), playerboard);
                                    // The get returns the board that was just put, so this draws
                                    // the same object.
                                    FastBoard.playerboard.get(target.getUniqueId().toString()).createScoreboard();
                                    for (String message : Language.call.getStringList("player.fastboard.view.message")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_player}", target.getName()).replace("{fastboard_scoreboard}", args[2])));
                                    }
                                } else {
                                    for (String message : Language.call.getStringList("player.fastboard.view.found")) {
                                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_scoreboard}", args[2])));
                                    }
                                }
                            } else {
                                language(player, "player.fastboard.view.online");
                            }
                        } else {
                            language(player, "player.fastboard.view.usage");
                        }
                    } else {
                        language(player, "player.fastboard.view.permission");
                    }
                }
                // Only reached when args[0] matched none of help, reload or view.
                if (valid) {
                    for (String message : Language.call.getStringList("player.fastboard.command.unknown")) {
                        player.sendMessage(ChatColor.translateAlternateColorCodes('&', message.replace("{fastboard_command}", args[0])));
                    }
                }
            }
        } else {
            language(player, "player.fastboard.command.permission");
        }
    }

    public void language(Player player, String message) {
        for (String language : Language.call.getStringList(message)) {
            player.sendMessage(ChatColor.translateAlternateColorCodes('&', language));
        }
    }

}
