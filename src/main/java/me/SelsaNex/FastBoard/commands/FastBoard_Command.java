package me.SelsaNex.FastBoard.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Hands a player to the permission-checked version of the command and any other sender, such as
 * the console, to the unchecked one.
 */
public class FastBoard_Command implements CommandExecutor {

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (sender instanceof Player) {
            FastBoard_Command_Player.call().onCommand((Player) sender, args);
        } else {
            FastBoard_Command_Console.call().onCommand(sender, args);
        }
        return true;
    }
}
