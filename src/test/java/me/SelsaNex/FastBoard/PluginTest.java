package me.SelsaNex.FastBoard;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import me.SelsaNex.ListAPI.ListAPI;
import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Starts the stand-in server in a temporary folder, as the console start does, with the built
 * classes and plugin.yml and the two stub plug-ins, and runs console lines on it.
 */
abstract class PluginTest {

    @TempDir
    File folder;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    /**
     * Returns what the start logged.
     */
    String start() throws URISyntaxException {
        out.reset();
        server = new Server(folder, new PrintStream(out, true, StandardCharsets.UTF_8));
        server.start(List.of(new File("target/classes"), source(ListAPI.class), source(PlaceholderAPI.class)));
        return output();
    }

    static File source(Class<?> type) throws URISyntaxException {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /**
     * Runs console lines and returns what they printed.
     */
    String run(String... lines) {
        out.reset();
        for (String line : lines) {
            Console.run(server, line);
        }
        return output();
    }

    /**
     * What the player's sidebar shows: its title, then its lines.
     */
    List<String> board(String player) {
        return run("board " + player).lines().toList();
    }

    String output() {
        return out.toString(StandardCharsets.UTF_8);
    }

    File file(String name) {
        return new File(folder, "plugins/FastBoard/" + name);
    }

    /**
     * Writes config.yml or language.yml before the start; the keys it leaves out get their
     * defaults.
     */
    void write(String name, String yaml) throws IOException {
        file(name).getParentFile().mkdirs();
        Files.writeString(file(name).toPath(), yaml);
    }

    @AfterEach
    void stop() {
        if (server != null) {
            server.stop();
        }
    }
}
