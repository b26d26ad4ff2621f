// Stand-in for Bukkit's Event: what the server hands to the listeners' @EventHandler methods.
package org.bukkit.event;

public abstract class Event {
}
