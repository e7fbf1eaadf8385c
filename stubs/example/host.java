// Example host: a stand-in for the Minecraft server's part. It loads the plug-in that plugin.yml names,
// makes one online player for each program argument (the first is an operator), runs the scheduler
// 20 ticks a second, and hands lines "PLAYER /command args..." from standard input to the plug-in
// (PLAYER may be CONSOLE, the server console).
// It prints every message a player is sent, and a player's sidebar whenever what it shows changes.
package example;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.yaml.snakeyaml.Yaml;

public class host
{
    private static final String END = new String("end of input");

    public final Server server;
    public final Map<String, Player> players = new LinkedHashMap<>();
    public JavaPlugin plugin;
    private final Map<String, Object> description;
    private final CommandSender console = message -> System.out.println("[to CONSOLE] " + message);

    @SuppressWarnings("unchecked")
    public host(String... names)
    {
        description = new Yaml().load(host.class.getResourceAsStream("/plugin.yml"));
        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        for (String name : names)
        {
            Set<String> granted = new HashSet<>();
            for (Map.Entry<String, Map<String, Object>> permission : permissions.entrySet())
            {
                // The first player receives every declared permission, even one whose default is
                // false or not op, which Bukkit would not give an operator.
                if (players.isEmpty() || Boolean.TRUE.equals(permission.getValue().get("default")))
                {
                    granted.add(permission.getKey());
                }
            }
            players.put(name, new shownplayer(name, granted));
        }
        server = new Server(players.values().toArray(new Player[0]));
        Bukkit.setServer(server);
    }

    public void enable() throws Exception
    {
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.initialize(server, new File("plugins", (String) description.get("name")));
        plugin.onEnable();
    }

    public void disable()
    {
        plugin.onDisable();
        server.getScheduler().cancelTasks(plugin);
    }

    @SuppressWarnings("unchecked")
    public void command(String line)
    {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = "CONSOLE".equals(words[0]) ? console : players.get(words[0]);
        if (sender == null || words.length < 2 || !words[1].startsWith("/"))
        {
            System.out.println("Type: PLAYER /command args..., with PLAYER one of " + players.keySet() + " or CONSOLE");
            return;
        }
        String label = words[1].substring(1);
        for (String declared : ((Map<String, Object>) description.get("commands")).keySet())
        {
            // Only the names under commands are matched; aliases declared in plugin.yml are not
            // checked here, as Bukkit does.
            if (declared.equalsIgnoreCase(label))
            {
                try
                {
                    // What onCommand returns is ignored here; Bukkit sends the command's usage
                    // text from plugin.yml when it returns false.
                    plugin.onCommand(sender, new Command(declared), label, Arrays.copyOfRange(words, 2, words.length));
                }
                catch (RuntimeException e)
                {
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                    e.printStackTrace();
                }
                return;
            }
        }
        sender.sendMessage("Unknown command");
    }

    // The player's sidebar: its title, then each entry with its score, highest first.
    public static String sidebar(Player player)
    {
        Scoreboard board = player.getScoreboard();
        final Objective objective = board.getObjective(DisplaySlot.SIDEBAR);
        if (objective == null)
        {
            return player.getName() + " sees no sidebar";
        }
        List<String> entries = new ArrayList<>(board.getEntries());
        entries.sort(Comparator.comparing((String entry) -> -objective.getScore(entry).getScore()).thenComparing(entry -> entry));
        StringBuilder shown = new StringBuilder(player.getName() + "'s sidebar: " + objective.getDisplayName());
        for (String entry : entries)
        {
            shown.append("\n  ").append(entry).append(": ").append(objective.getScore(entry).getScore());
        }
        return shown.toString();
    }

    private static class shownplayer extends Player
    {
        private String shown;

        shownplayer(String name, Set<String> permissions)
        {
            super(name, () -> "world", permissions);
            shown = sidebar(this);
        }

        @Override
        public void sendMessage(String message)
        {
            super.sendMessage(message);
            System.out.println("[to " + getName() + "] " + message);
        }

        @Override
        public void setScoreboard(Scoreboard scoreboard)
        {
            super.setScoreboard(scoreboard);
            String now = sidebar(this);
            if (!now.equals(shown))
            {
                shown = now;
                System.out.println(now);
            }
        }
    }

    public static void main(String[] args) throws Exception
    {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        host running = new host(args);
        running.enable();
        final BlockingQueue<String> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() ->
        {
            Scanner in = new Scanner(System.in, "UTF-8");
            while (in.hasNextLine())
            {
                input.add(in.nextLine());
            }
            input.add(END);
        });
        reader.setDaemon(true);
        reader.start();
        while (true)
        {
            for (String line = input.poll(); line != null; line = input.poll())
            {
                if (line == END)
                {
                    running.disable();
                    return;
                }
                if (!line.trim().isEmpty())
                {
                    running.command(line);
                }
            }
            running.server.getScheduler().tick(1);
            Thread.sleep(50);
        }
    }
}
