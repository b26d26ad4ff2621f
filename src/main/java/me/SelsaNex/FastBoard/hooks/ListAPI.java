/*
 * Answers the "group" placeholder under the "fastboard" identifier by looking up the player's
 * board, by UUID string, in the shared player-to-board map.
 */
package me.SelsaNex.FastBoard.hooks;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.ListAPI.request.ListAPIHook;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class ListAPI extends ListAPIHook {

    public ListAPI(Plugin plugin) {
        super(plugin, "fastboard", new String[]{"group"});
    }

    public String placeholder_request(Player player, String placeholder) {
        if (placeholder.equals("group")) {
            if (FastBoard.playerboard.containsKey(player.getUniqueId().toString())) {
                return FastBoard.playerboard.get(player.getUniqueId().toString()).group();
            } else {
                return "";
            }
        }
        // Placeholder names other than "group" get null, while a player with no board gets an
        // empty string.
        return null;
    }
}
