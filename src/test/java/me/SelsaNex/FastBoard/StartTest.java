/*
 * Checks the first start, which writes the default config and language files and hooks into
 * ListAPI. It also checks that a key missing from the config is written back on the next start.
 */
package me.SelsaNex.FastBoard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartTest extends PluginTest {

    @Test
    void enableWritesDefaultFilesAndJoiningPlayerGetsDefaultBoard() throws Exception {
        String log = start();
        assertTrue(log.contains("[FastBoard] Created default config.yml"), log);
        assertTrue(log.contains("[FastBoard] Created default language.yml"), log);
        assertTrue(log.contains("[FastBoard] Hooking into ListAPI"), log);
        assertTrue(Files.readString(file("config.yml").toPath()).contains("permission: fastboard.default"));
        assertTrue(Files.readString(file("language.yml").toPath()).contains("Reloaded all configs!"));

        List<String> board = run("perm Steve fastboard.default", "join Steve", "board Steve").lines().toList();
        // The title plus fifteen lines.
        assertEquals(16, board.size(), board.toString());
        assertEquals("§e§lB", board.get(0));
        assertEquals(List.of("14 §7> §eName:", "13 §aSteve", "10 §a1§7/§c20", "7 §aSURVIVAL", "4 §a20.0", "1 §aworld"),
                board.stream().filter(line -> line.matches("(14|13|10|7|4|1) .*")).toList());
    }

    @Test
    void deletedKeyIsPutBackOnNextStart() throws Exception {
        start();
        server.stop();
        String config = Files.readString(file("config.yml").toPath());
        // Deletes one key from the saved config while the server is stopped.
        Files.writeString(file("config.yml").toPath(), config.replace("update-text: 20\n", ""));

        String log = start();
        assertTrue(log.contains("[FastBoard] A change was made to config.yml"), log);
        assertTrue(log.contains("[FastBoard] Loaded language.yml"), log);
        // The key is back with its default value of 20.
        assertTrue(Files.readString(file("config.yml").toPath()).contains("\nupdate-text: 20\n"));
    }
}
