// Stand-in for ListAPI's hook: a plug-in's placeholders, {identifier_placeholder}, which ListAPI
// fills with what the hook answers once it is hooked.
package me.SelsaNex.ListAPI.request;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public abstract class ListAPIHook {

    private static final List<ListAPIHook> hooks = new CopyOnWriteArrayList<>();

    private final String identifier;
    private final String[] placeholders;

    public ListAPIHook(Plugin plugin, String identifier, String[] placeholders) {
        this.identifier = identifier;
        this.placeholders = placeholders;
    }

    public void hook() {
        hooks.add(this);
    }

    /**
     * The answer for one of this hook's placeholders, or null to leave it as typed.
     */
    public abstract String placeholder_request(Player player, String placeholder);

    /**
     * Fills every hooked placeholder that the text holds.
     */
    public static String setPlaceholders(Player player, String text) {
        for (ListAPIHook hook : hooks) {
            for (String placeholder : hook.placeholders) {
                String token = "{" + hook.identifier + "_" + placeholder + "}";
                if (text.contains(token)) {
                    String answer = hook.placeholder_request(player, placeholder);
                    if (answer != null) {
                        text = text.replace(token, answer);
                    }
                }
            }
        }
        return text;
    }
}
