// Stand-in for Bukkit's PlayerLoginEvent: a player connects, before they are online.
// The stand-in server refuses no login.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerLoginEvent extends PlayerEvent {

    public PlayerLoginEvent(Player player) {
        super(player);
    }

    public Result getResult() {
        return Result.ALLOWED;
    }

    public enum Result {
        ALLOWED
    }
}
