// Stand-in for Bukkit's Scoreboard: named objectives, each holding scores of entries.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Scoreboard {

    private final Map<String, Objective> objectives = new LinkedHashMap<>();

    /**
     * Refuses a name that is taken.
     */
    public Objective registerNewObjective(String name, String criteria) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        // Criteria is dropped here; Bukkit keeps it for getCriteria.
        Objective objective = new Objective(this);
        objectives.put(name, objective);
        return objective;
    }

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    public Objective getObjective(DisplaySlot slot) {
        // Setting a slot here clears no other objective, unlike Bukkit, so the first registered
        // holder wins.
        for (Objective objective : objectives.values()) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    /**
     * A copy: the entries that hold a score in any objective.
     */
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (Objective objective : objectives.values()) {
            entries.addAll(objective.scores.keySet());
        }
        return entries;
    }

    public void resetScores(String entry) {
        for (Objective objective : objectives.values()) {
            objective.scores.remove(entry);
        }
    }
}
