// Stand-in for Bukkit's EventPriority: when a handler runs; MONITOR sees the event's final state.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, MONITOR
}
