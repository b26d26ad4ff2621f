/*
 * Keeps the plugin's config.yml and language.yml in its data folder and exposes their parsed
 * contents through the static config and language fields. setup must run first: it creates the
 * folder if needed, writes each missing file from the bundled resource of the same name, then
 * loads both. reload re-reads the File objects that setup stored. One shared instance is reached
 * through call().
 */
package me.SelsaNex.FastBoard.managers;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import me.SelsaNex.FastBoard.FastBoard;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Files {

    /**
     * Single shared instance returned by call(); all state lives in static fields, so every caller
     * sees the same files.
     */
    static Files call = new Files();

    public static Files call() {
        return call;
    }

    public static FileConfiguration config;
    public static FileConfiguration language;

    /**
     * Assigned only in setup and reused by reload.
     */
    private static File configfile;
    private static File languagefile;

    public void setup() {
        if (!FastBoard.call.getDataFolder().exists()) {
            FastBoard.call.getDataFolder().mkdir();
        }
        configfile = new File(FastBoard.call.getDataFolder(),"config.yml");
        languagefile = new File(FastBoard.call.getDataFolder(),"language.yml");
        if (!configfile.exists()) {
            try {
                // The empty file is created, then overwritten with the bundled default; on an
                // IOException the stack trace is printed and config is not loaded.
                configfile.createNewFile();
                copy("config.yml",configfile);
                config = YamlConfiguration.loadConfiguration(configfile);
                FastBoard.logger.info("[FastBoard] Created default config.yml");
            } catch (IOException e) {
               e.printStackTrace();
            }
        } else {
            config = YamlConfiguration.loadConfiguration(configfile);
            FastBoard.logger.info("[FastBoard] Loaded config.yml");
        }
        if (!languagefile.exists()) {
            try {
                languagefile.createNewFile();
                copy("language.yml",languagefile);
                language = YamlConfiguration.loadConfiguration(languagefile);
                FastBoard.logger.info("[FastBoard] Created default language.yml");
            } catch (IOException e) {
               e.printStackTrace();
            }
        } else {
            language = YamlConfiguration.loadConfiguration(languagefile);
            FastBoard.logger.info("[FastBoard] Loaded language.yml");
        }
    }

    private void copy(String filename, File file) {
        // Try-with-resources closes both streams even when the copy fails.
        try (InputStream input = FastBoard.call.getResource(filename); OutputStream output = new FileOutputStream(file)) {
            ByteStreams.copy(input, output);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void reload() {
        // Parses the files from disk again and replaces the previous objects, so edits made on
        // disk take effect.
        config = YamlConfiguration.loadConfiguration(configfile);
        language = YamlConfiguration.loadConfiguration(languagefile);
    }
}
