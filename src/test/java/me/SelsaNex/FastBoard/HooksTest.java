/*
 * Checks how board lines are filled by the ListAPI and PlaceholderAPI stub plug-ins and the group
 * hook, and that config flags turn them off. The update check is answered by a fake https handler.
 * Its log lines are awaited because the check runs on another thread. The last test looks at the
 * metrics config.
 */
package me.SelsaNex.FastBoard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HooksTest extends PluginTest {

    /**
     * What the update address answers inside this JVM; null when it can't be reached.
     */
    static volatile String versions;
    /**
     * The thread that last asked for the update address, used to show that the check runs off the
     * test thread.
     */
    static volatile Thread servedOn;

    @BeforeAll
    static void answerTheUpdateAddress() {
        // The factory can be installed only once per JVM, hence a single static setup; returning
        // null for other protocols leaves them their default handlers.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            protected URLConnection openConnection(URL url) {
                return new URLConnection(url) {
                    public void connect() {
                    }

                    public InputStream getInputStream() throws IOException {
                        servedOn = Thread.currentThread();
                        // Any other address, or versions set to null, fails as an unreachable host
                        // would.
                        if (versions == null || !url.toString().equals("https://updates.example/public/FastBoard/version.txt")) {
                            throw new IOException("unreachable: " + url);
                        }
                        return new ByteArrayInputStream(versions.getBytes());
                    }
                };
            }
        });
    }

    /**
     * Starts with a board of placeholder lines and these flags, and returns what a joining
     * player's board shows below its title.
     */
    List<String> placeholderBoard(String flags) throws Exception {
        write("config.yml", "update-check: false\n" + flags + "scoreboards:\n  test:\n    permission: fastboard.test\n    title: {list: [T]}\n"
                + "    scoreboard:\n      3: {list: ['w:{listapi_player_world_name}']}\n"
                + "      2: {list: ['%player_name% {fastboard_group}']}\n      1: {list: ['n:{listapi_player_name}']}\n");
        start();
        run("perm Steve fastboard.test", "join Steve %player_name%");
        List<String> board = board("Steve");
        // Stopped here so that each call can write a new config and start afresh.
        server.stop();
        return board.subList(1, board.size());
    }

    @Test
    void listApiThenPlaceholderApiAndTheGroupHookFillTheLines() throws Exception {
        // {fastboard_group} is answered with the name of the player's board, test.
        assertEquals(List.of("3 w:Steve", "2 Steve test", "1 n:Steve"), placeholderBoard(""));
    }

    @Test
    void flagsOffLeaveTheTextAsTyped() throws Exception {
        // Turning off the ListAPI hook leaves only {fastboard_group} unfilled; ListAPI's own
        // placeholders still work.
        assertEquals(List.of("3 w:Steve", "2 Steve {fastboard_group}", "1 n:Steve"), placeholderBoard("hooks: {ListAPI: false}\n"));
        assertFalse(output().contains("Hooking into ListAPI"));
        assertEquals(List.of("3 w:{listapi_player_world_name}", "2 %player_name% {fastboard_group}", "1 n:{listapi_player_name}"),
                placeholderBoard("placeholders: {ListAPI: false, PlaceholderAPI: false}\n"));

        write("config.yml", "update-check: false\n");
        start();
        run("tick 50");
        // A check would run on another thread, so the test waits before looking for its log.
        Thread.sleep(300);
        assertFalse(output().contains("Checking for an update"));
    }

    String await(String text) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, and returns the log either way so
        // that a failed assertion can print it.
        for (int i = 0; i < 100 && !output().contains(text); i++) {
            Thread.sleep(50);
        }
        return output();
    }

    @Test
    void updateCheckLogsEachVersionAfterFiftyTicksOrTheError() throws Exception {
        versions = "1.0\n2.0\n";
        start();
        run("tick 50");
        // Each listed version gets its own line: 1.0 matches the running version, and 2.0 is
        // reported as new.
        String log = await("Version: 2.0");
        assertTrue(log.contains("[INFO] [FastBoard] You are using the latest version of FastBoard (1.0)"), log);
        assertTrue(log.contains("[WARNING] [FastBoard] Version: 2.0 has been released! you are currently using version: 1.0"), log);
        assertNotSame(Thread.currentThread(), servedOn);

        versions = null;
        // Reload restarts the plug-in, whose check after another 50 ticks now gets an IOException
        // and logs it as severe.
        run("reload", "tick 50");
        assertTrue(await("Error when").contains("[SEVERE] [FastBoard] Error when checking for a new update!"));
    }

    @Test
    void metricsWriteTheirConfigBesideTheDataFolder() throws Exception {
        start();
        // bStats keeps its config in plugins/bStats, beside the plug-in's own data folder.
        String bStats = Files.readString(folder.toPath().resolve("plugins/bStats/config.yml"));
        assertTrue(bStats.contains("enabled: true") && bStats.contains("serverUuid: "), bStats);
    }
}
