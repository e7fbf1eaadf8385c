/*
 * Drives the EasyBoard plug-in through a host that holds two players, Notch and Steve, a scheduler
 * advanced by tick, and commands typed as "Name /command args". Each test starts with the plugins
 * folder emptied, so enable writes a fresh config.yml. It then changes config values in memory or
 * sends commands, advances ticks so the board is redrawn, and compares each player's sidebar text
 * or newest chat message. restart disables and enables the same host, which shows which settings
 * were saved to disk.
 */
package lanmera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import example.host;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

// Runs lanmera.main as the example host joins it; the working directory is target/.
public class mainTest
{
    /**
     * Replaced by start before every test; notch and steve are read from its players map before
     * enable runs.
     */
    private host server;
    private Player notch;
    private Player steve;

    @Before
    public void start() throws Exception
    {
        // Clears what an earlier test saved, such as config.yml, toggles and Essentials userdata,
        // so each test begins from the defaults; the path is relative to the working directory.
        delete(new File("plugins"));
        server = new host("Notch", "Steve");
        notch = server.players.get("Notch");
        steve = server.players.get("Steve");
        server.enable();
    }

    /**
     * Depth first, because File.delete refuses a directory that still has children; listFiles
     * gives null for a plain file or a missing path, which ends the recursion.
     */
    private static void delete(File file)
    {
        File[] children = file.listFiles();
        if (children != null)
        {
            for (File child : children)
            {
                delete(child);
            }
        }
        // The boolean result is ignored, so a file that cannot be removed stays without any error.
        file.delete();
    }

    private void tick(int ticks)
    {
        // The first board appears only once 20 ticks have passed, as the first test checks at 19
        // and at 20, so most tests tick 20 before reading a sidebar.
        server.server.getScheduler().tick(ticks);
    }

    private void restart() throws Exception
    {
        // Same host and players, so only what the plug-in wrote to disk survives into the second
        // enable.
        server.disable();
        server.enable();
    }

    private static String last(Player player)
    {
        List<String> messages = player.getMessages();
        // With no messages this is get(-1), which throws IndexOutOfBoundsException.
        return messages.get(messages.size() - 1);
    }

    @Test
    public void enableWritesTheDefaultConfigAndShowsItsBoard() throws Exception
    {
        // Read back from disk as UTF-8, which proves enable saved the defaults together with their
        // header comment.
        String written = new String(Files.readAllBytes(new File("plugins/EasyBoard/config.yml").toPath()), StandardCharsets.UTF_8);
        assertTrue(written.startsWith("# Names cannot be longer than 16 letters\n"));
        assertTrue(written.contains("ReloadTime: 2") && written.contains("Lines: 4") && written.contains("'%pmoney'"));
        tick(19);
        assertEquals("Notch sees no sidebar", host.sidebar(notch));
        tick(1);
        assertEquals("Notch's sidebar: §cEasyInfo\n  §6OnlinePlayers: 2\n  §1Levels: 0\n  §4PocketMoney: 0\n  §5Notch: 0",
            host.sidebar(notch));
    }

    @Test
    public void variablesAreFilledInForEachPlayer()
    {
        notch.setLevel(7);
        // Per-player inputs: Notch at level 7, Steve in Creative, and one banned name that both
        // players share through %banned.
        steve.setGameMode(GameMode.CREATIVE);
        server.server.getBannedPlayers().add(Bukkit.getOfflinePlayer("Herobrine"));
        // These set() calls change only the in-memory config, which the next redraw picks up
        // without a save.
        server.plugin.getConfig().set("EasyBoard.Board.1.name", "%pname@%world");
        server.plugin.getConfig().set("EasyBoard.Board.1.value", "%pfood");
        server.plugin.getConfig().set("EasyBoard.Board.2.name", "%pgamemode");
        server.plugin.getConfig().set("EasyBoard.Board.2.value", "%pgamemode");
        server.plugin.getConfig().set("EasyBoard.Board.3.name", "L%plevels-%banned");
        server.plugin.getConfig().set("EasyBoard.Board.3.value", "%plevels");
        tick(20);
        assertEquals("Notch's sidebar: §cEasyInfo\n  Notch@world: 20\n  L7-1: 7\n  §6OnlinePlayers: 2\n  Survival: 0",
            host.sidebar(notch));
        assertEquals("Steve's sidebar: §cEasyInfo\n  Steve@world: 20\n  §6OnlinePlayers: 2\n  Creative: 1\n  L0-1: 0",
            host.sidebar(steve));
    }

    @Test
    public void easyBoardOffThenOnForOnePlayer()
    {
        tick(20);
        // A player's toggle hides only their own board; Notch's still shows below, and the command
        // name matches regardless of case ("/easyboard on").
        server.command("Steve /EasyBoard off");
        assertEquals("§6[§aEasyBoard§6] §cEasyBoard is now Disabled for you!", last(steve));
        tick(40);
        assertEquals("Steve sees no sidebar", host.sidebar(steve));
        assertTrue(host.sidebar(notch).contains("§5Notch: 0"));
        server.command("Steve /easyboard on");
        tick(40);
        assertTrue(host.sidebar(steve).contains("§5Steve: 0"));
    }

    @Test
    public void easyBoardAllOffThenOn() throws Exception
    {
        tick(20);
        server.command("Notch /EasyBoardAll off");
        assertEquals("§6[§aEasyBoard§6] §cEasyBoard is now Disabled for all!", last(notch));
        tick(40);
        assertEquals("Steve sees no sidebar", host.sidebar(steve));
        assertEquals("Notch sees no sidebar", host.sidebar(notch));
        // Turning the board off for all is kept across a restart: 60 ticks later there is still no
        // sidebar.
        restart();
        tick(60);
        assertEquals("Notch sees no sidebar", host.sidebar(notch));
        server.command("Notch /EasyBoardAll on");
        tick(40);
        assertTrue(host.sidebar(steve).contains("§5Steve: 0"));
    }

    @Test
    public void editHelpAndVariables()
    {
        server.command("Notch /EasyBoardedit help");
        // help sends 13 lines, indices 0 to 12, so after variables index 13 holds its first line
        // and index 14 its second, the %pname entry.
        assertEquals(13, notch.getMessages().size());
        assertEquals("§6[§aEasyBoard§6] §c/EasyBoardedit setname <ID> <NAME>", notch.getMessages().get(1));
        server.command("Notch /EasyBoardedit variables");
        assertEquals("§6[§aEasyBoard§6] §c%pname§a returns PlayerName", notch.getMessages().get(14));
        assertTrue(notch.getMessages().contains("§6[§aEasyBoard§6] §c%pfood§a returns PlayerFoodLevel"));
    }

    @Test
    public void setAndGetALine()
    {
        server.command("Notch /EasyBoardedit setname 2 &1Food");
        server.command("Notch /EasyBoardedit setvalue 2 %pfood");
        assertEquals("§6[§aEasyBoard§6] §aEasyBoard Updatet!", last(notch));
        server.command("Notch /EasyBoardedit getname 2");
        // getname returns the name as it was stored, with & codes; the sidebar shows them
        // converted, "&1Food" becoming "§1Food" with Steve's food level 20.
        assertEquals("§6[§aEasyBoard§6] §aID:§62§a Name: §c&1Food", last(notch));
        server.command("Notch /EasyBoardedit getvalue 2");
        assertEquals("§6[§aEasyBoard§6] §aID:§62§a Value: §c%pfood", last(notch));
        tick(20);
        assertTrue(host.sidebar(steve).contains("\n  §1Food: 20\n"));
    }

    @Test
    public void setTitleWithColourCodes()
    {
        server.command("Notch /EasyBoardedit settitle &1Easy&cBoard");
        server.command("Notch /EasyBoardedit gettitle");
        // Unlike getname, the title comes back with & already turned into §: "&1Easy&cBoard"
        // prints as "§1Easy§cBoard" after the message's own §c.
        assertEquals("§6[§aEasyBoard§6] §a Title: §c§1Easy§cBoard", last(notch));
        tick(20);
        assertTrue(host.sidebar(notch).startsWith("Notch's sidebar: §c§1Easy§cBoard\n"));
    }

    @Test
    public void moneyFromEssentials() throws Exception
    {
        new File("plugins/Essentials/userdata").mkdirs();
        // The balance file name is the lower-case player name, and only Notch gets one.
        Files.write(new File("plugins/Essentials/userdata/notch.yml").toPath(), "money: 12.5\n".getBytes(StandardCharsets.UTF_8));
        server.plugin.getConfig().set("EasyBoard.Board.3.name", "%pmoney");
        tick(20);
        // Notch's line-3 name becomes "12.5" while the score is 12, the whole part of the balance.
        assertTrue(host.sidebar(notch).contains("\n  12.5: 12"));
        // Steve has no userdata file, so the placeholder stays as written and the score is 0.
        assertTrue(host.sidebar(steve).contains("\n  %pmoney: 0"));
    }

    @Test
    public void refusals()
    {
        // IDs and line counts are accepted only from 1 to 15, so 16 and 0 are refused.
        server.command("Notch /EasyBoardedit setname 16 Far");
        assertEquals("§6[§aEasyBoard§6] §cIt's exesting ID's only from 1-15!", last(notch));
        server.command("Notch /EasyBoardedit setlines 0");
        assertEquals("§6[§aEasyBoard§6] §cIt's exesting only Lines from 1-15!", last(notch));
        // Steve lacks the edit and toggle-all permissions that Notch has, so both commands are
        // refused with the permission named.
        server.command("Steve /EasyBoardedit help");
        assertEquals("§6[§aEasyBoard§6] §cYou Do Not Have The Permisson§a EasyBoard.Edit§c For The Commands §6/EasyBoardEdit",
            last(steve));
        server.command("Steve /EasyBoardAll off");
        assertTrue(last(steve).contains("You Do Not Have The Permisson§a EasyBoard.Toggle.All"));
        // Wrong argument counts get the usage line: two arguments, none, and setname without a
        // name.
        server.command("Notch /EasyBoard on off");
        assertEquals("§6[§aEasyBoard§6] §cUse /EasyBoard [on/off]!", last(notch));
        server.command("Notch /EasyBoardAll");
        assertEquals("§6[§aEasyBoard§6] §cUse /EasyBoardAll [on/off]!", last(notch));
        server.command("Notch /EasyBoardedit setname 2");
        assertEquals("§6[§aEasyBoard§6] §cUse /EasyBoardedit help to see all Edit Commands!", last(notch));
        List<String> console = new ArrayList<>();
        // A method reference serves as a CommandSender that is not a Player, which the plug-in
        // refuses with a single message.
        server.plugin.onCommand(console::add, new Command("EasyBoardAll"), "EasyBoardAll", new String[] {"off"});
        assertEquals("[§6[§aEasyBoard§6] §cOnly players can use the EasyBoard commands!]", console.toString());
    }

    @Test
    public void setLinesHoldsAfterRestart() throws Exception
    {
        server.command("Notch /EasyBoardedit setname 5 Five");
        server.command("Notch /EasyBoardedit setvalue 5 %plevels");
        server.command("Notch /EasyBoardedit setname 6 Six");
        server.command("Notch /EasyBoardedit setvalue 6 %pfood");
        server.command("Notch /EasyBoardedit setlines 6");
        restart();
        tick(20);
        assertEquals("Notch's sidebar: §cEasyInfo\n  Six: 20\n  §6OnlinePlayers: 2\n  Five: 0\n  §1Levels: 0\n"
            + "  §4PocketMoney: 0\n  §5Notch: 0", host.sidebar(notch));
        server.command("Notch /EasyBoardedit setname 7 Seven");
        server.command("Notch /EasyBoardedit setlines 8");
        restart();
        tick(20);
        assertTrue(host.sidebar(notch).contains("\n  : 0\n  Five: 0\n  Seven: 0\n"));
    }

    @Test
    public void setReloadTimeHoldsAfterRestart() throws Exception
    {
        // The reload time is saved; a name changed after the first redraw shows on the board 20
        // ticks later.
        server.command("Notch /EasyBoardedit setreloadtime 1");
        restart();
        tick(20);
        server.plugin.getConfig().set("EasyBoard.Board.1.name", "Later");
        tick(20);
        assertTrue(host.sidebar(notch).contains("\n  Later: 0"));
    }

    @Test
    public void aWholeNumberValueScoresThatNumber()
    {
        // A value that is already a whole number becomes the score unchanged, "42" giving 42.
        server.command("Notch /EasyBoardedit setvalue 1 42");
        tick(20);
        assertTrue(host.sidebar(notch).contains("\n  §5Notch: 42"));
    }
}
