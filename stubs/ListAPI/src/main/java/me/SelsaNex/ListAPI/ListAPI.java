// Stand-in for the ListAPI plug-in (not to be had): fills its own player and server placeholders,
// then those of the hooks registered with it.
package me.SelsaNex.ListAPI;

import me.SelsaNex.ListAPI.request.ListAPIHook;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ListAPI extends JavaPlugin {

    public static String setPlaceholders(Player player, String text) {
        text = text.replace("{listapi_player_name}", player.getName())
                .replace("{listapi_player_world_name}", player.getWorld().getName())
                .replace("{listapi_player_gamemode}", player.getGameMode().name())
                .replace("{listapi_player_health}", String.valueOf(player.getHealth()))
                .replace("{listapi_server_players_online}", String.valueOf(Bukkit.getOnlinePlayers().size()))
                .replace("{listapi_server_players_max}", String.valueOf(Bukkit.getMaxPlayers()));
        return ListAPIHook.setPlaceholders(player, text);
    }
}
