/*
 * Starts the periodic work that keeps each tracked board current. Two synchronous repeating tasks
 * walk the shared board map: one redraws lines and one redraws titles, each at its own configured
 * tick interval. Setup then registers the placeholder hook, but only when both the config flag is
 * set and the plugin is loaded. Last, it starts the version check. The world method decides, from
 * a player's group settings, whether their board applies in their current world.
 */
package me.SelsaNex.FastBoard.managers;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.files.Config;
import me.SelsaNex.FastBoard.hooks.ListAPI;
import me.SelsaNex.FastBoard.utils.Update;

import org.bukkit.entity.Player;

public class Handler {

    static Handler call = new Handler();

    public static Handler call() {
        return call;
    }

    public void setup() {
        // Starts at once (delay 0) on the main thread. The period is the update-text value, in
        // ticks.
        FastBoard.call.getServer().getScheduler().scheduleSyncRepeatingTask(FastBoard.call, new Runnable() {
            public void run() {
                for (String uuid : FastBoard.playerboard.keySet()) {
                    FastBoard.playerboard.get(uuid).updateText();
                }
            }
        }, 0, Config.call.getInt("update-text"));
        FastBoard.call.getServer().getScheduler().scheduleSyncRepeatingTask(FastBoard.call, new Runnable() {
            public void run() {
                for (String uuid : FastBoard.playerboard.keySet()) {
                    FastBoard.playerboard.get(uuid).updateTitle();
                }
            }
        }, 0, Config.call.getInt("update-title"));
        if (Config.call.getBoolean("hooks.ListAPI")) {
            if (FastBoard.call.getServer().getPluginManager().getPlugin("ListAPI") != null) {
                FastBoard.logger.info("[FastBoard] Hooking into ListAPI");
                new ListAPI(FastBoard.call).hook();
            }
        }
        Update.call().check();
    }

    public boolean world(Player player) {
        // The player must already be in the board map; otherwise get returns null here.
        String group = FastBoard.playerboard.get(player.getUniqueId().toString()).group();
        if (Config.call.getBoolean("scoreboards." + group + ".worlds.use")) {
            if (Config.call.getStringList("scoreboards." + group + ".worlds.list").contains(player.getWorld().getName())) {
                // When world filtering is on, only the listed world names (exact match) return
                // true; when it is off, every world does.
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
