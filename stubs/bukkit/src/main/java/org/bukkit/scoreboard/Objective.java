// Stand-in for Bukkit's Objective: a display name, a display slot and the entries' scores.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {

    final Map<String, Integer> scores = new LinkedHashMap<>();
    private final Scoreboard scoreboard;
    private String displayName = "";
    private DisplaySlot displaySlot;

    Objective(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    public void setDisplaySlot(DisplaySlot displaySlot) {
        this.displaySlot = displaySlot;
    }

    /**
     * Refuses an entry over 40 characters, as 1.8-era servers do.
     */
    public Score getScore(String entry) {
        if (entry.length() > 40) {
            throw new IllegalArgumentException("Score '" + entry + "' is longer than the limit of 40 characters");
        }
        return new Score(this, entry);
    }
}
