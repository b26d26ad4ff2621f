package me.SelsaNex.FastBoard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.Test;

class BoardTest extends PluginTest {

    /**
     * One board, "test", shown only in "world": a title A, B, C; line 4 cycles x, y; two blank
     * lines; line 1 is over the 40-character limit.
     */
    void testBoard(boolean random, int updateTitle, int updateText) throws Exception {
        // update-title and update-text are the tick intervals between frames, and update-check is
        // off so no update check runs.
        write("config.yml", "update-check: false\nupdate-title: " + updateTitle + "\nupdate-text: " + updateText + "\n"
                + "scoreboards:\n  test:\n    permission: fastboard.test\n    worlds: {use: true, list: [world]}\n"
                + "    title: {random: {use: " + random + "}, list: [A, B, C]}\n"
                + "    scoreboard:\n      4: {random: {use: " + random + "}, list: [x, y]}\n"
                + "      3: {list: [' ']}\n      2: {list: [' ']}\n"
                + "      1: {list: ['&a1234567890123456789012345678901234567890']}\n");
        start();
        // Granted after the start and before any join, so Steve's first join already qualifies for
        // the board.
        run("perm Steve fastboard.test");
    }

    @Test
    void loginGivesFirstPermittedBoardInConfigOrderAndKeepsTheMainScoreboard() throws Exception {
        start();
        // Registered on the main scoreboard before anyone joins; the last assertion shows that
        // drawing sidebars leaves its score of 3 untouched.
        Objective kills = server.getScoreboardManager().getMainScoreboard().registerNewObjective("kills", "dummy");
        kills.getScore("Steve").setScore(3);
        // Steve holds both the default and pvplevels nodes and gets the default board, which comes
        // first in config order; Alex holds only pvplevels, and Bob holds none and gets no
        // sidebar.
        run("perm Steve fastboard.default", "perm Steve fastboard.pvplevels", "perm Alex fastboard.pvplevels",
                "join Steve", "join Alex", "join Bob");
        assertEquals("§e§lB", board("Steve").get(0));
        assertEquals("§b§le", board("Alex").get(0));
        assertEquals("Bob has no sidebar\n", run("board Bob"));
        assertEquals(3, kills.getScore("Steve").getScore());
    }

    @Test
    void boardIsDrawnOnlyInListedWorlds() throws Exception {
        testBoard(false, 4, 20);
        assertEquals("Steve has no sidebar\n", run("join Steve nether", "board Steve"));
        run("world Steve world");
        assertEquals("A", board("Steve").get(0));
        assertEquals("Steve has no sidebar\n", run("world Steve nether", "board Steve"));
    }

    @Test
    void quitDropsTheBoardAndReloadGivesOnlinePlayersTheirs() throws Exception {
        start();
        run("perm Steve fastboard.default", "join Steve", "quit Steve");
        // The map is read by reflection from a public static field, hence get(null); quitting must
        // remove Steve's entry.
        Map<?, ?> boards = (Map<?, ?>) server.getPluginManager().getPlugin("FastBoard").getClass().getField("playerboard").get(null);
        assertTrue(boards.isEmpty());

        run("join Steve", "tick 5", "reload");
        // Five ticks had passed before the reload, yet the title is back on its first frame, so a
        // reload starts the animation afresh.
        assertEquals("§e§lB", board("Steve").get(0));
        run("tick");
        assertEquals("§e§ltBo", board("Steve").get(0));
    }

    @Test
    void titleAndLinesShowTheirFramesInOrderAndBlankLinesStayDistinct() throws Exception {
        testBoard(false, 2, 3);
        String join = run("join Steve");
        assertTrue(join.contains("[INFO] [FastBoard] The score: 1 text is too long!"), join);
        assertEquals(List.of("A", "4 x", "3   ", "2    "), board("Steve"));
        List<String> titles = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        for (int tick = 1; tick <= 5; tick++) {
            run("tick");
            List<String> board = board("Steve");
            titles.add(board.get(0));
            lines.add(board.get(1));
        }
        // With update-title 2 the title moves on ticks 1, 3 and 5 (A to B to C to A); with
        // update-text 3 the line moves on ticks 1 and 4.
        assertEquals(List.of("B", "B", "C", "C", "A"), titles);
        assertEquals(List.of("4 y", "4 y", "4 y", "4 x", "4 x"), lines);
    }

    @Test
    void randomTitleAndLinePickFramesAtRandom() throws Exception {
        testBoard(true, 1, 1);
        run("join Steve");
        boolean titleRepeats = false;
        boolean lineRepeats = false;
        List<String> last = board("Steve");
        for (int tick = 1; tick <= 60; tick++) {
            run("tick");
            List<String> board = board("Steve");
            // Records whether any tick showed the same frame as the tick before; 60 random picks
            // among three titles and two lines are expected to produce one.
            titleRepeats |= board.get(0).equals(last.get(0));
            lineRepeats |= board.get(1).equals(last.get(1));
            last = board;
        }
        // In order, a frame never follows itself.
        assertTrue(titleRepeats);
        assertTrue(lineRepeats);
    }
}
