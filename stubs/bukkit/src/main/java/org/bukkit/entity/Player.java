// Stand-in for a Bukkit player: a name, an offline-mode UUID, a world, a scoreboard, the
// permission nodes the server granted, and messages printed as "[name] message".
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player implements CommandSender {

    private final Server server;
    private final String name;
    private final UUID uuid;
    private World world;
    private Scoreboard scoreboard;
    private GameMode gameMode = GameMode.SURVIVAL;
    private double health = 20;

    public Player(Server server, String name, World world) {
        this.server = server;
        this.name = name;
        this.world = world;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public World getWorld() {
        return world;
    }

    /**
     * The stand-in server's move to another world; the server fires the event.
     */
    public void setWorld(World world) {
        this.world = world;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    public double getHealth() {
        return health;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public boolean hasPermission(String name) {
        return server.hasPermission(this.name, name);
    }

    public void sendMessage(String message) {
        server.print("[" + name + "] " + message);
    }
}
