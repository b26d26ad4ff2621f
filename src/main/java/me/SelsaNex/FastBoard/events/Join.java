/*
 * When a player joins, draws the board that Login stored for them, but only if Handler allows
 * their current world. Players with no stored entry are left alone.
 */
package me.SelsaNex.FastBoard.events;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.managers.Handler;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        // An entry exists only if Login found a scoreboard whose permission the player holds.
        if (FastBoard.playerboard.containsKey(player.getUniqueId().toString())) {
            if (Handler.call().world(player)) {
                FastBoard.playerboard.get(player.getUniqueId().toString()).createScoreboard();
            }
        }
    }

}
