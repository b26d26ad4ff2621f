/*
 * Compares the running plugin version with a version text fetched over HTTP, but only when
 * update-check is enabled. The fetch runs in an asynchronous scheduler task started 50 ticks
 * later, so waiting on the network never holds up the main thread. Each line of the response is
 * compared to the plugin version without regard to case. A mismatch logs a warning naming both
 * versions, and a match logs that the version is current.
 */
package me.SelsaNex.FastBoard.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import me.SelsaNex.FastBoard.FastBoard;
import me.SelsaNex.FastBoard.files.Config;

public class Update {

    static Update call = new Update();

    public static Update call() {
        return call;
    }

    public void check() {
        if (Config.call.getBoolean("update-check")) {
            FastBoard.call.getServer().getScheduler().runTaskLaterAsynchronously(FastBoard.call, new Runnable() {
                public void run() {
                    try {
                        FastBoard.logger.info("[FastBoard] Checking for an update...");
                        URL url = new URL("https://updates.example/public/FastBoard/version.txt");
                        // try-with-resources closes the reader and its stream once all lines are
                        // read or an error is thrown.
                        try (BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                            String newversion;
                            while ((newversion = bufferedreader.readLine()) != null) {
                                if (!FastBoard.call.getDescription().getVersion().equalsIgnoreCase(newversion)) {
                                    FastBoard.logger.warning("[FastBoard] Version: " + newversion + " has been released! you are currently using version: " + FastBoard.call.getDescription().getVersion());
                                } else {
                                    FastBoard.logger.info("[FastBoard] You are using the latest version of FastBoard (" + FastBoard.call.getDescription().getVersion() + ")");
                                }
                            }
                        }
                    } catch (IOException e) {
                        FastBoard.logger.severe("[FastBoard] Error when checking for a new update!");
                    }
                }
            }, 50);
        }
    }
}
