/*
 * When a player quits, drops their board entry so the map does not keep boards for players who
 * have left.
 */
package me.SelsaNex.FastBoard.events;

import me.SelsaNex.FastBoard.FastBoard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Quit implements Listener {

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        if (FastBoard.playerboard.containsKey(player.getUniqueId().toString())) {
            FastBoard.playerboard.remove(player.getUniqueId().toString());
        }
    }

}
