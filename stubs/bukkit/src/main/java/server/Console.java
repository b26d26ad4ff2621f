// The stand-in server's start and console: in the working folder it loads every plug-in jar in
// plugins/, enables them, then reads console lines from standard input (see README).
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * Typed lines stand in for clients and the game loop: players join, move and act, and ticks pass,
 * only on command. A line that lacks a word throws, and main prints the trace and reads on.
 */
public class Console {

    public static void main(String[] args) throws IOException {
        Server server = new Server(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        List<File> sources = jars == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(jars));
        sources.sort(Comparator.comparing(File::getName));
        server.start(sources);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
            try {
                run(server, line);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
        System.exit(0);
    }

    /**
     * Runs one console line: join, quit, world, perm, as, board, tick, reload, or else a console
     * command for the plug-ins.
     */
    public static void run(Server server, String line) {
        String[] words = line.trim().split("\\s+", 3);
        Player player = words.length > 1 ? server.getPlayer(words[1]) : null;
        switch (words[0]) {
            case "" -> {
            }
            case "join" -> server.join(words[1], words.length > 2 ? words[2] : "world");
            case "perm" -> server.grant(words[1], words[2]);
            case "tick" -> server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "reload" -> server.reload();
            case "quit", "world", "as", "board" -> {
                if (player == null) {
                    server.print(words.length > 1 ? words[1] + " is not online" : "Name a player");
                } else if (words[0].equals("quit")) {
                    server.quit(player);
                } else if (words[0].equals("world")) {
                    server.changeWorld(player, words[2]);
                } else if (words[0].equals("as")) {
                    server.dispatchCommand(player, words[2]);
                } else {
                    board(server, player);
                }
            }
            default -> server.dispatchCommand(server.getConsoleSender(), line);
        }
    }

    /**
     * Prints the player's sidebar: its title, then each score and entry, highest score first.
     */
    private static void board(Server server, Player player) {
        Objective sidebar = player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            server.print(player.getName() + " has no sidebar");
            return;
        }
        server.print(sidebar.getDisplayName());
        List<String> entries = new ArrayList<>(player.getScoreboard().getEntries());
        // Entries scored only in other objectives print with 0 here, while a game sidebar shows
        // only the objective's own scores.
        entries.sort(Comparator.comparing(entry -> -sidebar.getScore(entry).getScore()));
        for (String entry : entries) {
            server.print(sidebar.getScore(entry).getScore() + " " + entry);
        }
    }
}
