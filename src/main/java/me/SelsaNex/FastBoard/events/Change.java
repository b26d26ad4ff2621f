/*
 * Reacts to a player changing world. A player with a stored board gets that board drawn again if
 * Handler allows their new world, and otherwise gets an empty scoreboard. The loop over sections
 * only checks that the player still holds the permission of at least one scoreboard; the stored
 * board itself is not swapped.
 */
package me.SelsaNex.FastBoard.events;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.files.Config;
import me.SelsaNex.FastBoard.managers.Handler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class Change implements Listener {

    @EventHandler
    public void onChange(PlayerChangedWorldEvent e) {
        Player player = e.getPlayer();
        if (FastBoard.playerboard.containsKey(player.getUniqueId().toString())) {
            // If the player holds none of the permissions, nothing changes and the old display
            // stays.
            for (String scoreboard : Config.call.getConfigurationSection("scoreboards").getKeys(false)) {
                if (player.hasPermission(Config.call.getString("scoreboards." + scoreboard + ".permission"))) {
                    if (Handler.call().world(player)) {
                        FastBoard.playerboard.get(player.getUniqueId().toString()).createScoreboard();
                    } else {
                        // A fresh scoreboard from the manager has no objectives, so nothing from
                        // the board is shown in this world.
                        player.setScoreboard(FastBoard.call.getServer().getScoreboardManager().getNewScoreboard());
                    }
                    break;
                }
            }
        }
    }

}
