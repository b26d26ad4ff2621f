package me.SelsaNex.FastBoard.events;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.files.Config;
import me.SelsaNex.FastBoard.managers.PlayerBoard;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class Login implements Listener {

    @EventHandler(priority = EventPriority.MONITOR)
    public void onLogin(PlayerLoginEvent e) {
        Player player = e.getPlayer();
        // A refused login gets no quit event, so only an allowed one, as it stands after every
        // other handler, gets an entry.
        if (e.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            return;
        }
        // Login fires before join, so the entry exists when Join draws it. The first permitted
        // scoreboard in key order wins, and a player matching none gets no entry.
        for (String scoreboard : Config.call.getConfigurationSection("scoreboards").getKeys(false)) {
            if (player.hasPermission(Config.call.getString("scoreboards." + scoreboard + ".permission"))) {
                FastBoard.playerboard.put(player.getUniqueId().toString(), new PlayerBoard(player, scoreboard));
                break;
            }
        }
    }

}
