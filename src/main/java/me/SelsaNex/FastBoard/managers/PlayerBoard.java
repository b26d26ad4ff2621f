/*
 * Builds and redraws one player's sidebar: a single objective named FastBoardSB on the player's
 * own scoreboard, filled from their group's config section. Each numeric key under the group's
 * scoreboard section serves both as the line's score and as its index into animate, which stores
 * the current frame of that line's list. Slot 0 also holds the title's frame. createScoreboard
 * gives the player a private scoreboard and draws it. After that, updateTitle and updateText are
 * called repeatedly by Handler's tasks, and each one renders the current frame and then advances
 * or randomizes it.
 */
package me.SelsaNex.FastBoard.managers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.files.Config;
import me.SelsaNex.ListAPI.ListAPI;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class PlayerBoard {

    private Player player;
    private String group;
    /**
     * Current frame per line, indexed by line number. Its size is the highest line key plus one,
     * so keys 1, 3 and 5 give six slots (0 to 5).
     */
    private ArrayList<Integer> animate = new ArrayList<>();

    public PlayerBoard(Player player, String group) {
        this.player = player;
        this.group = group;
        // Every entry already on the player's own scoreboard is cleared before this board fills it;
        // the server's main scoreboard, shared with everyone, is left alone.
        if (!player.getScoreboard().equals(FastBoard.call.getServer().getScoreboardManager().getMainScoreboard())) {
            for (String entry : player.getScoreboard().getEntries()) {
                player.getScoreboard().resetScores(entry);
            }
        }
        // Keys must parse as integers, or Integer.valueOf throws. An empty section makes
        // Collections.max throw NoSuchElementException.
        ArrayList<Integer> scores = new ArrayList<>();
        for (String line : Config.call.getConfigurationSection("scoreboards." + group + ".scoreboard").getKeys(false)) {
            scores.add(Integer.valueOf(line));
        }
        for (int i = 0; i <= Collections.max(scores); i++) {
            animate.add(0);
        }
    }

    public String group() {
        return group;
    }

    public void set_group(String group) {
        this.group = group;
    }

    /**
     * Returns a value from min inclusive to max exclusive, so random(0, 3) gives 0, 1 or 2. If max
     * does not exceed min, nextInt throws.
     */
    public int random(int min, int max) {
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    public Objective getObjective() {
        Objective objective;
        // Reuses the existing objective when the scoreboard already has one under this name, so
        // repeated calls never try to register a duplicate.
        if (player.getScoreboard().getObjective("FastBoardSB") != null) {
            objective = player.getScoreboard().getObjective("FastBoardSB");
        } else {
            objective = player.getScoreboard().registerNewObjective("FastBoardSB", "dummy");
        }
        return objective;
    }

    public void createScoreboard() {
        // Swaps the shared main scoreboard for a fresh one, so this sidebar is shown only to this
        // player.
        if (player.getScoreboard().equals(FastBoard.call.getServer().getScoreboardManager().getMainScoreboard())) {
            player.setScoreboard(FastBoard.call.getServer().getScoreboardManager().getNewScoreboard());
        }
        Scoreboard scoreboard = player.getScoreboard();
        // Title and lines are filled before the objective is put in the sidebar slot, so the first
        // display already has content.
        updateTitle();
        updateText();
        Objective objective = getObjective();
        if (objective.getDisplaySlot() != DisplaySlot.SIDEBAR) {
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        }
        player.setScoreboard(scoreboard);
    }

    /**
     * Shows the current frame, then picks the next one. When title.random.use is true it is random;
     * otherwise the index advances and wraps, so 3 titles give 0, 1, 2, 0. An empty list throws at
     * get.
     */
    public void updateTitle() {
        getObjective().setDisplayName(ChatColor.translateAlternateColorCodes('&', Config.call.getStringList("scoreboards." + group + ".title.list").get(animate.get(0))));
        if (Config.call.contains("scoreboards." + group + ".title.random")) {
            // The size check keeps random from being called as random(0, 0) on an empty list,
            // which would throw.
            if (Config.call.getBoolean("scoreboards." + group + ".title.random.use") && Config.call.getStringList("scoreboards." + group + ".title.list").size() > 0) {
                animate.set(0, random(0, Config.call.getStringList("scoreboards." + group + ".title.list").size()));
            } else {
                animate.set(0, animate.get(0) + 1);
                if (animate.get(0) >= Config.call.getStringList("scoreboards." + group + ".title.list").size()) {
                    animate.set(0, 0);
                }
            }
        } else {
            animate.set(0, animate.get(0) + 1);
            if (animate.get(0) >= Config.call.getStringList("scoreboards." + group + ".title.list").size()) {
                animate.set(0, 0);
            }
        }
    }

    public void updateText() {
        Objective objective = getObjective();
        // Grows before each use, so the first blank line is two spaces, the next three, and so on.
        String space = " ";
        for (String line : Config.call.getConfigurationSection("scoreboards." + group + ".scoreboard").getKeys(false)) {
            // Blank lines get a growing run of spaces so each one is a distinct entry
            if (Config.call.getStringList("scoreboards." + group + ".scoreboard." + line + ".list").get(0).equalsIgnoreCase(" ")) {
                space = space + " ";
                ScoreReplacer(objective, Integer.valueOf(line), space);
                continue;
            }
            if (Config.call.contains("scoreboards." + group + ".scoreboard." + line + ".random")) {
                // Random mode picks the frame first and then draws it. Sequential mode draws the
                // current frame, then steps and wraps at the list size, so a two-item list shows
                // frames 0, 1, 0, 1.
                if (Config.call.getBoolean("scoreboards." + group + ".scoreboard." + line + ".random.use") && Config.call.getStringList("scoreboards." + group + ".scoreboard." + line + ".list").size() > 0) {
                    animate.set(Integer.valueOf(line), random(0, Config.call.getStringList("scoreboards." + group + ".scoreboard." + line + ".list").size()));
                    LineUpdater(objective, Integer.valueOf(line));
                } else {
                    LineUpdater(objective, Integer.valueOf(line));
                    animate.set(Integer.valueOf(line), animate.get(Integer.valueOf(line)) + 1);
                    if (animate.get(Integer.valueOf(line)) >= Config.call.getStringList("scoreboards." + group + ".scoreboard." + line + ".list").size()) {
                        animate.set(Integer.valueOf(line), 0);
                    }
                }
            } else {
                // Without a random section, a line behaves the same as the sequential branch
                // above.
                LineUpdater(objective, Integer.valueOf(line));
                animate.set(Integer.valueOf(line), animate.get(Integer.valueOf(line)) + 1);
                if (animate.get(Integer.valueOf(line)) >= Config.call.getStringList("scoreboards." + group + ".scoreboard." + line + ".list").size()) {
                    animate.set(Integer.valueOf(line), 0);
                }
            }
        }
    }

    /**
     * Reads the line's frame from animate, translates & colour codes, fills placeholders, and
     * writes the result at a score equal to the line number. An index beyond the list, for example
     * after the list shrinks, throws at get.
     */
    public void LineUpdater(Objective objective, int line) {
        ScoreReplacer(objective, line, PlaceholderReplacer(player, ChatColor.translateAlternateColorCodes('&', Config.call.getStringList("scoreboards." + group + ".scoreboard." + line + ".list").get(animate.get(line)))));
    }

    /**
     * ListAPI placeholders are filled before PlaceholderAPI ones, each only when its config flag
     * is on and its plugin is loaded. Output from the first can therefore still be expanded by the
     * second.
     */
    public String PlaceholderReplacer(Player player, String line) {
        if (Config.call.getBoolean("placeholders.ListAPI")) {
            if (FastBoard.call.getServer().getPluginManager().getPlugin("ListAPI") != null) {
                line = ListAPI.setPlaceholders(player, line);
            }
        }
        if (Config.call.getBoolean("placeholders.PlaceholderAPI")) {
            if (FastBoard.call.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
                line = PlaceholderAPI.setPlaceholders(player, line);
            }
        }
        return line;
    }

    public void ScoreReplacer(Objective objective, int score, String replace) {
        // Remove any other entry that currently holds this score before setting the new text
        for (String entry : objective.getScoreboard().getEntries()) {
            if (objective.getScore(entry).getScore() == score) {
                // An entry already equal to the new text (ignoring case) is kept, so an unchanged
                // line is not removed and re-added on every tick.
                if (!objective.getScore(entry).getEntry().equalsIgnoreCase(replace)) {
                    // resetScores clears this entry from every objective on the player's
                    // scoreboard, not just the sidebar one.
                    objective.getScoreboard().resetScores(objective.getScore(entry).getEntry());
                }
            }
        }
        // If the server rejects the text, the score is logged as too long and the loop moves on to
        // the remaining lines.
        try {
            objective.getScore(replace).setScore(score);
        } catch (Exception e) {
            FastBoard.logger.info("[FastBoard] The score: " + score + " text is too long!");
        }
    }
}
