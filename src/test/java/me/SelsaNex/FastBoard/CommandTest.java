/*
 * Runs /fastboard from the console and as players. It covers version, help, view and reload, then
 * the error and missing-permission messages, some of which come from a partial language.yml.
 */
package me.SelsaNex.FastBoard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandTest extends PluginTest {

    @Test
    void consoleShowsVersionAndHelpViewsAndReloads() throws Exception {
        start();
        run("perm Steve fastboard.default", "join Steve");
        assertTrue(run("fastboard").contains("§7§l> §bVersion: §e1.0\n"));
        // Sub-commands match in any case, as HELP here and Reload below show.
        assertTrue(run("fastboard HELP").contains("§7§l> §f/fastboard view <player> <scoreboard>\n"));
        // The lower-case player name still finds Steve.
        assertTrue(run("fastboard view steve pvplevels").contains("§7[§bFastBoard§7] §eSteve scoreboard is now set to pvplevels!\n"));
        assertEquals("§b§le", board("Steve").get(0));

        Path config = file("config.yml").toPath();
        // Both files are changed on disk while the plug-in runs; only the reload command makes it
        // read them again.
        Files.writeString(config, Files.readString(config).replace("&eKills", "&eFrags"));
        Path language = file("language.yml").toPath();
        Files.writeString(language, Files.readString(language).replace("Reloaded all configs!", "Read again!"));
        assertEquals("§7[§bFastBoard§7] §aRead again!\n", run("fastboard Reload"));
        run("tick 20");
        // update-text defaults to 20, so after 20 ticks the line is redrawn from the reloaded
        // config.
        assertTrue(board("Steve").contains("15 §eFrags §7> §6{pvplevels_kills}"));
    }

    @Test
    void playerWithTheNodesShowsVersionAndViews() throws Exception {
        start();
        // Steve holds only the command node and the view node, which are enough for the version
        // and view.
        run("perm Steve fastboard.command", "perm Steve fastboard.command.view", "join Steve");
        assertTrue(run("as Steve fastboard").contains("[Steve] §7§l> §bVersion: §e1.0\n"));
        assertTrue(run("as Steve fastboard view Steve pvplevels").contains("[Steve] §7[§bFastBoard§7] §eSteve scoreboard is now set to pvplevels!\n"));
        assertEquals("§b§le", board("Steve").get(0));
    }

    @Test
    void errorsAndMissingNodesGetTheirMessages() throws Exception {
        // Only the four permission messages are set; every other message keeps its default, as the
        // expected texts show.
        write("language.yml", "player:\n  fastboard:\n    command: {permission: [no command]}\n"
                + "    help: {permission: [no help]}\n    reload: {permission: [no reload]}\n    view: {permission: [no view]}\n");
        start();
        // Steve may run the command but no sub-command that has its own node; Alex may also use
        // view.
        run("perm Steve fastboard.command", "perm Alex fastboard.command", "perm Alex fastboard.command.view", "join Steve", "join Alex");
        // Each row is a console line and its expected output after strip(). The rows run in order,
        // so Bob must join before the as-Bob rows, and he lacks fastboard.command, so he gets that
        // message before any sub-command node is checked.
        String[][] cases = {
            {"fastboard view Steve", "§7[§bFastBoard§7] §cUsage: /fastboard view <player> <scoreboard>"},
            {"fastboard view Nobody default", "§7[§bFastBoard§7] §cThe player is not online!"},
            {"fastboard view Steve nope", "§7[§bFastBoard§7] §cThe scoreboard: nope is not found!"},
            {"fastboard foo", "§7[§bFastBoard§7] §cUnknown sub command §ffoo"},
            {"as Bob fastboard", "Bob is not online"},
            {"join Bob", ""},
            {"as Bob fastboard help", "[Bob] no command"},
            {"as Steve fastboard help", "[Steve] no help"},
            {"as Steve fastboard reload", "[Steve] no reload"},
            {"as Steve fastboard view Steve default", "[Steve] no view"},
            {"as Steve fastboard foo", "[Steve] §7[§bFastBoard§7] §cUnknown sub command §ffoo"},
            {"as Alex fastboard view Alex", "[Alex] §7[§bFastBoard§7] §cUsage: /fastboard view <player> <scoreboard>"},
            {"as Alex fastboard view Nobody default", "[Alex] §7[§bFastBoard§7] §cThe player is not online!"},
            {"as Alex fastboard view Alex nope", "[Alex] §7[§bFastBoard§7] §cThe scoreboard: nope is not found!"},
        };
        for (String[] each : cases) {
            // The line is passed as the failure message, to name the failing row.
            assertEquals(each[1], run(each[0]).strip(), each[0]);
        }
    }
}
