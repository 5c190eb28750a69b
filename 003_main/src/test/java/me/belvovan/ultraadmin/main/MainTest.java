/*
 * Feeds join, quit, cmd and click lines to the stub Server and asserts on what it prints, covering
 * the /admin toggle, its permission check, hiding the admin from other players, and opening
 * inventories by right-click.
 */
package me.belvovan.ultraadmin.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // System.out is swapped for a buffer, so everything players and the console are sent, plus
        // any stack trace Server prints, becomes the returned string.
        System.setOut(new PrintStream(printed));
        new Server().run(new BufferedReader(new StringReader(String.join("\n", lines))));
        return printed.toString();
    }

    private static void assertShows(String out, String... lines) {
        for (String line : lines) {
            assertTrue(line, out.contains(line));
        }
    }

    @Test
    public void pluginLoadsAndAdminTogglesAdminModeForAdminsOnly() throws Exception {
        String out = run("join Steve Ultra.Admin", "join Alex", "join Mod Ultra.Admin", "cmd Alex admin",
                "cmd console admin", "cmd Steve admin", "join Bob", "quit Mod", "join Mod Ultra.Admin",
                "cmd Steve admin");
        // "[Alex] /admin" and "[console] /admin" are Server's echo of the label when onCommand
        // returns false, meaning neither sender may use the command.
        assertShows(out, "Sucefully Enabled", "Sucefully Disabled", "[Alex] /admin", "Steve is now in CREATIVE mode",
                "[console] /admin", "Bob can no longer see Steve",
                "[Steve] You Are Invisible For The Players!", "Alex can no longer see Steve",
                "Steve is now in SURVIVAL mode", "Alex can see Steve again");
        assertFalse(out.contains("Mod can no longer see Steve") || out.contains("Alex is now"));
    }

    @Test
    public void rightClickOpensAPlayersInventoryOnlyInAdminMode() throws Exception {
        String out = run("join Steve Ultra.Admin", "join Alex", "click Steve Alex", "cmd Steve admin",
                "click Steve Cow", "click Steve Alex");
        String opened = "Steve opens Alex's inventory";
        assertTrue(out.indexOf(opened) > out.indexOf("CREATIVE") && out.indexOf(opened) == out.lastIndexOf(opened));
        assertFalse(out.contains("Exception"));
    }

    @Test
    public void adminRejoinsInPlayModeSeenByAll() throws Exception {
        String out = run("join Steve Ultra.Admin", "join Alex", "cmd Steve admin", "quit Steve",
                "join Steve Ultra.Admin", "cmd Steve admin");
        // The lines must be adjacent: the stub reuses the same Steve object on rejoin, so the test
        // expects the rejoin to show him to Alex and reset him to SURVIVAL, and the next /admin to
        // go straight to CREATIVE.
        assertShows(out, "Alex can see Steve again\nSteve is now in SURVIVAL mode\nSteve is now in CREATIVE mode");
    }
}
