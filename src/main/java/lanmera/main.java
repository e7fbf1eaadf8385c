/*
 * Runs a Bukkit plugin that draws a per-player sidebar scoreboard and lets players and admins
 * control it by command. A repeating task started in onEnable rebuilds every online player's board
 * on a timer. Each board line's label comes from replaceVariablesName and its score from
 * replaceVariablesValue; both read the EasyBoard.Board.<n> config keys and fill in placeholders
 * from the player or server. onCommand turns the board on or off for one player through the Choose
 * map, or for everyone through EasyBoard.Enabled. It also reads and writes the config keys that
 * the task consumes. Several instance fields are shared scratch state, so the task must set them
 * in order before calling the helpers.
 */
package lanmera;

import com.earth2me.essentials.api.Economy;
import com.earth2me.essentials.api.UserDoesNotExistException;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class main extends JavaPlugin
{
    /**
     * Scratch string used by the task for the title and then reused by both replaceVariables
     * methods, so its value is only meaningful right after the step that set it.
     */
    String text;
    int repeat;
    int lineValue;
    int lineLimit;
    int gameMode;    
    /**
     * The player's name cut to 16 characters. The refresh loop sets it per player before any
     * replaceVariablesName call, which reads it for %pname.
     */
    String name;
    String line;
    /**
     * Per-player toggle keyed by name: 1 means draw the board, 0 means skip the player. A missing
     * entry is treated as 1 on the next refresh.
     */
    static HashMap<String, Integer> Choose = new HashMap<>();
    static HashMap<String, Integer> ChooseAll = new HashMap<>();
    /**
     * Scratch holders for parsed command arguments and config reads in onCommand; they carry no
     * meaning between commands.
     */
    int ID;
    String Name;
    String Value;
    int money;
    
    @Override
    public void onEnable()
    {        
        // Defaults must be in place before the two reads below, or a fresh install would read 0
        // for both keys.
        loadConfig();
        // ReloadTime and Lines are read only here, so later edits through /EasyBoardedit are saved
        // but reach the running task only after the plugin is enabled again.
        repeat = getConfig().getInt("EasyBoard.ReloadTime");
        lineLimit = getConfig().getInt("EasyBoard.Lines") + 1;
        registerEvent();
        System.out.println("EasyBoard Enabled!");
        // The task first runs after 20 ticks and then every repeat*20 ticks on the main thread,
        // with the server's 20 ticks per second. ReloadTime 2 gives a 40-tick period.
        Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
        {
            public void run()
            {
                 // Checked on every run, so /EasyBoardall toggles take effect without a restart.
                 // When false, nothing is redrawn and boards already assigned stay until replaced.
                 if(getConfig().getBoolean("EasyBoard.Enabled") == true)
                {
                Player[] players = getServer().getOnlinePlayers();
                for (int i = 0; i < players.length; i++)
                {
                Player target = players[i];
                // A player seen for the first time defaults to showing the board.
                if(Choose.get(target.getName()) == null)Choose.put(target.getName(), 1);
                // Players who ran /EasyBoard off hold 0 and are skipped, so the blank board set by
                // the command stays on their screen.
                if(Choose.get(target.getName()) == 1)
                {                    
                    // This must run before the line loop, because replaceVariablesName substitutes
                    // this field for %pname.
                    if(target.getName().length() > 16)name = target.getName().substring(0, 16);
                    else name = target.getName();
                    
                    // The title is read on every refresh, so /EasyBoardedit settitle shows up on
                    // the next run. Any section-sign colour codes saved by settitle come after the
                    // RED prefix and override it.
                    text = getConfig().getString("EasyBoard.Title");

                    ScoreboardManager manager = Bukkit.getScoreboardManager();
                    // A fresh scoreboard is built for each player on each run and replaces the
                    // previous one as a whole, so stale lines never linger.
                    Scoreboard board = manager.getNewScoreboard();
                    // With the dummy criterion, scores change only through setScore calls in this
                    // loop.
                    Objective objective = board.registerNewObjective("test", "dummy");
                    objective.setDisplaySlot(DisplaySlot.SIDEBAR);
                    objective.setDisplayName(ChatColor.RED + text);
                                                            
                    // Only line numbers 1 to 15 have a branch below. A lineLimit past 16 makes
                    // extra passes that draw nothing.
                    for(int lineNumber = 1;lineLimit > lineNumber;lineNumber++)
                    {
                    if(lineNumber == 1)
                    {      
                        // The label text doubles as the score entry key. Two lines whose labels
                        // come out identical share one entry, and the later line's score
                        // overwrites the earlier one. The sidebar orders entries by score, not by
                        // line number.
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));                        
                    }
                    if(lineNumber == 2)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 3)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 4)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 5)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 6)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 7)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }          
                    if(lineNumber == 8)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 9)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 10)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 11)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 12)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 13)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 14)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    if(lineNumber == 15)
                    {
                        Score score = objective.getScore(Bukkit
                        .getOfflinePlayer(replaceVariablesName(target, lineNumber)));
                        score.setScore(replaceVariablesValue(target, lineNumber));
                    }
                    }
                    // Assigned only after all lines are set, so the player never sees a half-built
                    // board.
                    target.setScoreboard(board);                                       
                }                                            
                }
                } 
            }
        }, 20L, repeat*20);       
    }
    
    @Override
    public void onDisable()
    {
        System.out.println("EasyBoard Disabled!");
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd,
    String cmdLabel, String[] args)
    {
        // Console and command blocks are refused for all three commands, since each branch needs a
        // Player for permissions, names and boards.
        if(!(sender instanceof Player))
        {
            sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
            "Only players can use the EasyBoard commands!");
            return true;
        }
        Player p = (Player)sender;
        // Command names are compared case-insensitively, so /easyboard and /EasyBoard both land
        // here.
        if(cmd.getName().equalsIgnoreCase("EasyBoard"))
        {
            if(p.hasPermission("EasyBoard.Toggle.Own"))
            {
                // Only exactly one argument is acted on. An argument other than on or off returns
                // true with no message, while any other count falls through to the usage hint.
                if(args.length == 1)
                {
                    if(args[0].equalsIgnoreCase("on"))
                    {
                        // The board reappears on the next task run, not at once, because drawing
                        // happens only in the repeating task.
                        Choose.put(p.getName(), 1);
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "EasyBoard is now Enabled for you!");
                        return true;
                    }
                    if(args[0].equalsIgnoreCase("off"))
                    {
                        // Setting 0 stops future redraws. A blank board is assigned right away,
                        // because the task no longer touches this player and would otherwise leave
                        // the last board showing.
                        Choose.put(p.getName(), 0);
                        ScoreboardManager manager = Bukkit.getScoreboardManager();
                        Scoreboard blank = manager.getNewScoreboard();
                        p.setScoreboard(blank);
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "EasyBoard is now Disabled for you!");
                        return true;
                    }
                    else return true;
                }
                // Returning true here and after the other messages keeps Bukkit from printing the
                // command's usage text, since the plugin sends its own reply.
                p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                "Use /EasyBoard [on/off]!"); return true;
            }//perm
            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard"+ ChatColor.GOLD + "]" + " " + ChatColor.RED
            + "You Do Not Have The Permisson"+ ChatColor.GREEN + " EasyBoard.Toggle.Own" + ChatColor.RED + " For The Command " +
            ChatColor.GOLD + "/EasyBoard");            
            return true;
        }//command
        // Global switch guarded by a separate permission. It writes EasyBoard.Enabled, which the
        // task checks on every run.
        if(cmd.getName().equalsIgnoreCase("EasyBoardall"))
        {
            if(p.hasPermission("EasyBoard.Toggle.All"))            
            {
                if(args.length == 1)
                {
                    if(args[0].equalsIgnoreCase("on"))
                    {
                        // saveConfig persists the flag to disk, so the setting survives restarts.
                        // Players whose own toggle is 0 stay hidden even when this is on.
                        getConfig().set("EasyBoard.Enabled", true);
                        saveConfig();
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "EasyBoard is now Enabled for All!");
                        return true;
                    }
                    if(args[0].equalsIgnoreCase("off"))
                    {
                        // Turning the flag off only stops redrawing, so the loop below is what
                        // actually clears every online player's sidebar.
                        getConfig().set("EasyBoard.Enabled", false);
                        saveConfig();
                        // Only players online now are cleared. Nobody is redrawn while the flag is
                        // false, so players who join later get no board from this plugin either.
                        Player[] players = getServer().getOnlinePlayers();
                        for (int i = 0; i < players.length; i++)
                        {
                        Player target = players[i];
                        ScoreboardManager manager = Bukkit.getScoreboardManager();
                        Scoreboard blank = manager.getNewScoreboard();
                        target.setScoreboard(blank);
                        }
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "EasyBoard is now Disabled for all!");                        
                        return true;
                    }
                    else return true;
                }
                p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED
                + "Use /EasyBoardAll [on/off]!"); return true;    
            }//perm
            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " " + ChatColor.RED
            + "You Do Not Have The Permisson" + ChatColor.GREEN + " EasyBoard.Toggle.All" + ChatColor.RED + " For The Command " +
            ChatColor.GOLD + "/EasyBoardAll");
            return true;
        }//commandall        
        // Editor command. Arguments are dispatched by count: 1 for help, variables and the get
        // commands; 2 for getname, getvalue, setlines, settitle and setreloadtime; 3 for setname
        // and setvalue.
        if(cmd.getName().equalsIgnoreCase("EasyBoardedit"))
        {
            if(p.hasPermission("EasyBoard.Edit"))
            {
                // Help and the variable list print fixed text. The one-argument get commands are
                // handled in the later args.length == 1 block.
                if(args.length == 1)
                {
                    if(args[0].equalsIgnoreCase("help"))
                    {
                        p.sendMessage(ChatColor.RED + "--------------EditCommands-------------");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit setname <ID> <NAME>");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit setvalue <ID> <VALUE>");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit settitle <TITLE>");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit setreloadtime <TIME>");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit setlines <NUMBER>");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit getname <ID>");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit getvalue <ID>");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit getlines");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit getreloadtime");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit gettitle");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit help");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "/EasyBoardedit variables"); return true;
                    }
                    if(args[0].equalsIgnoreCase("variables"))
                    {                            
                        p.sendMessage(ChatColor.RED + "---------------Variables---------------");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%pname"+ ChatColor.GREEN + " returns PlayerName");                            
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%pmoney"+ ChatColor.GREEN + " returns PlayerMoney");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%world"+ ChatColor.GREEN + " returns PlayerWorld");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%pgamemode"+ ChatColor.GREEN + " returns PlayerGamemode");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%banned"+ ChatColor.GREEN + " return how many players are banned");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%plevels"+ ChatColor.GREEN + " returns PlayerLevels");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%onlineplayers"+ ChatColor.GREEN + " returns how many Players are online");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+ ChatColor.RED +
                        "%pfood"+ ChatColor.GREEN + " returns PlayerFoodLevel");                            
                    }
                }//1
                // Three arguments: a subcommand, a line ID and a single word, since Bukkit splits
                // arguments on spaces.
                if(args.length == 3)
                {
                    if(args[0].equalsIgnoreCase("setname"))
                    {
                        // Integer.parseInt throws NumberFormatException when the ID is not a plain
                        // integer, for example "two".
                        ID = Integer.parseInt(args[1]);
                        // The 1 to 15 range matches the fifteen line branches in the refresh loop.
                        if(ID >= 1 && ID <= 15)
                        {
                            Name = args[2];
                            // The name is saved as typed. The &-colour rewrite and the
                            // 16-character cut happen only at draw time in replaceVariablesName.
                            getConfig().set("EasyBoard.Board." + ID + ".name", Name);
                            saveConfig();
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.GREEN + "EasyBoard Updatet!");
                            return true;
                        }
                        else
                        {
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.RED + "It's exesting ID's only from 1-15!"); return true;
                        }
                    }
                    if(args[0].equalsIgnoreCase("setvalue"))
                    {
                        ID = Integer.parseInt(args[1]);
                        if(ID >= 1 && ID <= 15)
                        {
                            Value = args[2];
                            getConfig().set("EasyBoard.Board." + ID + ".value", Value);
                            saveConfig();
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.GREEN + "EasyBoard Updatet!");
                            return true;
                        }
                        else
                        {
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.RED + "It's exesting ID's only from 1-15!"); return true;
                        }
                    }
                }//3
                // Two arguments: a subcommand plus one value.
                if(args.length == 2)
                {
                    if(args[0].equalsIgnoreCase("getname"))
                    {
                        ID = Integer.parseInt(args[1]);
                        if(ID >= 1 && ID <= 15)
                        {
                            Name = getConfig().getString("EasyBoard.Board." + ID + ".name");
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.GREEN + "ID:" + ChatColor.GOLD + ID + ChatColor.GREEN + " Name: " + ChatColor.RED + Name);
                            return true;
                        }
                        else
                        {
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.RED + "It's exesting ID's only from 1-15!"); return true;
                        }
                    }
                    if(args[0].equalsIgnoreCase("getvalue"))
                    {
                        ID = Integer.parseInt(args[1]);
                        if(ID >= 1 && ID <= 15)
                        {
                            Value = getConfig().getString("EasyBoard.Board." + ID + ".value");
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.GREEN + "ID:" + ChatColor.GOLD + ID + ChatColor.GREEN + " Value: " + ChatColor.RED + Value);
                            return true;
                        }
                        else
                        {
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.RED + "It's exesting ID's only from 1-15!"); return true;
                        }
                    }
                    // ID is reused here to hold the line count, not a line number.
                    if(args[0].equalsIgnoreCase("setlines"))
                    {
                        ID = Integer.parseInt(args[1]);
                        if(ID >= 1 && ID <= 15)
                        {
                            // Saved to disk only; the running task keeps the lineLimit computed in
                            // onEnable.
                            getConfig().set("EasyBoard.Lines", ID);
                            saveConfig();
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.GREEN + "EasyBoard Updatet!");
                            return true;
                        }
                        else
                        {
                            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                            ChatColor.RED + "It's exesting only Lines from 1-15!"); return true;
                        }
                    }
                    // The title is one argument, so it cannot contain spaces.
                    if(args[0].equalsIgnoreCase("settitle"))
                    {                            
                        Name = args[1];
                        // Unlike line names, the title gets its &-to-section-sign rewrite at save
                        // time, so the stored title already holds game colour codes. Only
                        // lowercase a to f and digits are rewritten, so "&A" is stored unchanged.
                        Name = Name.replaceAll("&0", "§0");
                        Name = Name.replaceAll("&1", "§1");
                        Name = Name.replaceAll("&2", "§2");
                        Name = Name.replaceAll("&3", "§3");
                        Name = Name.replaceAll("&4", "§4");
                        Name = Name.replaceAll("&5", "§5");
                        Name = Name.replaceAll("&6", "§6");
                        Name = Name.replaceAll("&7", "§7");
                        Name = Name.replaceAll("&8", "§8");
                        Name = Name.replaceAll("&9", "§9");
                        Name = Name.replaceAll("&a", "§a");
                        Name = Name.replaceAll("&b", "§b");
                        Name = Name.replaceAll("&c", "§c");
                        Name = Name.replaceAll("&d", "§d");
                        Name = Name.replaceAll("&e", "§e");
                        Name = Name.replaceAll("&f", "§f");
                        // The task reads EasyBoard.Title on every run, so the new title appears on
                        // the next refresh.
                        getConfig().set("EasyBoard.Title", Name);
                        saveConfig();
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                        ChatColor.GREEN + "EasyBoard Updatet!"); return true;
                    }
                    if(args[0].equalsIgnoreCase("setreloadtime"))
                    {
                        // Stored as an int, so non-numeric input throws at parseInt before
                        // anything is saved. The task period changes only the next time onEnable
                        // runs.
                        Value = args[1];
                        getConfig().set("EasyBoard.ReloadTime", Integer.parseInt(Value));
                        saveConfig();
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                        ChatColor.GREEN + "EasyBoard Updatet!"); return true;
                    }
                }//2
                // Second one-argument block, reached when the first block did not return: a
                // one-argument call that is not help lands here.
                if(args.length == 1)
                {
                    if(args[0].equalsIgnoreCase("gettitle"))
                    {
                        Name = getConfig().getString("EasyBoard.Title");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                        ChatColor.GREEN + " Title: " + ChatColor.RED + Name);
                        return true;
                    }
                    if(args[0].equalsIgnoreCase("getreloadtime"))
                    {
                        Value = getConfig().getString("EasyBoard.ReloadTime");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                        ChatColor.GREEN + " Time: " + ChatColor.RED + Value);
                        return true;
                    }
                    if(args[0].equalsIgnoreCase("getlines"))
                    {
                        Value = getConfig().getString("EasyBoard.Lines");
                        p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                        ChatColor.GREEN + " Lines: " + ChatColor.RED + Value);
                        return true;
                    }
                }//1
                // Shown for any argument combination that no branch above returned on, including a
                // wrong count.
                p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " "+
                ChatColor.RED + "Use /EasyBoardedit help to see all Edit Commands!"); return true;
            }//perm
            p.sendMessage(ChatColor.GOLD + "[" + ChatColor.GREEN + "EasyBoard" + ChatColor.GOLD + "]" + " " + ChatColor.RED
            + "You Do Not Have The Permisson" + ChatColor.GREEN + " EasyBoard.Edit" + ChatColor.RED + " For The Commands " +
            ChatColor.GOLD + "/EasyBoardEdit");
            return true;
        }//command
        // False lets Bukkit show the usage text for any other command routed to this plugin.
        return false;
    }//boolean
    /**
     * Case-insensitive, one pass: "&Ahi" becomes "§Ahi". Uppercase codes are covered here, unlike
     * the chains of lowercase replaceAll calls elsewhere in the class.
     */
    public static String replaceColors(String string)
    {
        return string.replaceAll("(?i)&([a-f0-9])", "§$1");
    }
    
    /**
     * Builds the mel object with this plugin and keeps it in MyEventListener.
     */
    private void registerEvent()
    {
        MyEventListener = new mel(this);
    }  
    
    /**
     * Produces the label shown on a sidebar line. It reads the line's name from config,
     * substitutes placeholders, turns &-codes into game colour codes, and cuts the result to 16
     * characters. It relies on the name field set by the caller and overwrites the shared text
     * field.
     */
    public String replaceVariablesName(Player target, Integer lineNumber) 
    {
        // A line with no configured name gets an empty string, which keeps the replaceAll chain
        // free of nulls.
        text = getConfig().getString("EasyBoard.Board." + lineNumber + ".name", "");
        // The 16-character name is used here, not the full name, which also bounds how long this
        // substitution can make the label.
        text = text.replaceAll("%pname", name);
        text = text.replaceAll("%onlineplayers", getServer().getOnlinePlayers().length + "");        
        text = text.replaceAll("%plevels", target.getLevel() + "");
        text = text.replaceAll("%pfood", target.getFoodLevel() + "");
        text = text.replaceAll("%world", target.getWorld().getName());
        text = text.replaceAll("%banned", getServer().getBannedPlayers().size() + "");
        text = text.replaceAll("&0", "§0");
        text = text.replaceAll("&1", "§1");
        text = text.replaceAll("&2", "§2");
        text = text.replaceAll("&3", "§3");
        text = text.replaceAll("&4", "§4");
        text = text.replaceAll("&5", "§5");
        text = text.replaceAll("&6", "§6");
        text = text.replaceAll("&7", "§7");
        text = text.replaceAll("&8", "§8");
        text = text.replaceAll("&9", "§9");
        text = text.replaceAll("&a", "§a");
        text = text.replaceAll("&b", "§b");
        text = text.replaceAll("&c", "§c");
        text = text.replaceAll("&d", "§d");
        text = text.replaceAll("&e", "§e");
        text = text.replaceAll("&f", "§f");
        // The ordinal is mapped to a word only for 0, 1 and 2. Any other ordinal leaves %pgamemode
        // in the label as written.
        gameMode = target.getGameMode().ordinal();
        if(gameMode == 1)text = text.replaceAll("%pgamemode", "Survival");
        if(gameMode == 0)text = text.replaceAll("%pgamemode", "Creative");
        if(gameMode == 2)text = text.replaceAll("%pgamemode", "Adventure");
        try
        {
            // If Essentials has no account for the player, the exception is swallowed and %pmoney
            // stays in the label literally.
            text = text.replaceAll("%pmoney", Economy.getMoneyExact(target.getName()) + "");
        } catch (UserDoesNotExistException e){}   
        // The cut happens after colour codes are inserted, so each code takes 2 of the 16
        // characters. "§5%pname" with a 16-character name becomes 18 characters and loses the
        // name's last two.
        if(text.length() > 16)text = text.substring(0, 16);
        return text;
    }
    /**
     * Produces the number shown beside a line. The stored value is read first as an int, then as a
     * string. A plain integer string is parsed; a string equal to one placeholder, ignoring case,
     * is replaced by a live number; anything else keeps the int read.
     */
    public Integer replaceVariablesValue(Player target, Integer lineNumber) 
    {
        // When the stored value is not a number, this yields 0. That 0 is the fallback for unknown
        // text and for a missing money account.
        lineValue = getConfig().getInt("EasyBoard.Board." + lineNumber + ".value");
        text = getConfig().getString("EasyBoard.Board." + lineNumber + ".value", "");
        // Covers integers stored as quoted strings, such as "5", which getInt alone would read as
        // 0. An optional leading minus sign is accepted.
        if(text.matches("-?\\d+"))lineValue = Integer.parseInt(text);
        // Placeholders must be the whole value. "%plevels" matches, but "x%plevels" does not and
        // falls back to the int read.
        if(text.equalsIgnoreCase("%onlineplayers"))lineValue = getServer().getOnlinePlayers().length;
        if(text.equalsIgnoreCase("%plevels"))lineValue = target.getLevel();
        if(text.equalsIgnoreCase("%pfood"))lineValue = target.getFoodLevel();        
        // A world name has no numeric form, so this placeholder always scores 0.
        if(text.equalsIgnoreCase("%world"))lineValue = 0;
        if(text.equalsIgnoreCase("%banned"))lineValue = getServer().getBannedPlayers().size();
        if(text.equalsIgnoreCase("%pgamemode"))
        {
            // Ordinals 1 and 0 are swapped and 2 is kept. A player the label calls Survival scores
            // 0, Creative scores 1 and Adventure scores 2.
            lineValue = target.getGameMode().ordinal();
            if(lineValue == 1)lineValue = 0;
            else if(lineValue == 0)lineValue = 1;
        }
        if(text.equalsIgnoreCase("%pmoney"))
        {
            try
            {
                // intValue drops the fraction, so a balance of 12.75 shows as 12.
                lineValue = Economy.getMoneyExact(target.getName()).intValue();
            } catch (UserDoesNotExistException e){}
        }
        return lineValue;
    }
    
    
    
    /**
     * Holds the object built in registerEvent; it is null until onEnable calls that method.
     */
    private mel MyEventListener = null;
    
    public void loadConfig() 
    {
        // The header is written at the top of the saved file as a note for anyone editing it by
        // hand.
        getConfig().options().header("Names cannot be longer than 16 letters");
        getConfig().addDefault("EasyBoard.ReloadTime", 2);
        getConfig().addDefault("EasyBoard.Enabled", true);
        getConfig().addDefault("EasyBoard.Title", "EasyInfo");
        getConfig().addDefault("EasyBoard.Lines", 4);
        getConfig().addDefault("EasyBoard.Board.1.name", "§5%pname");
        getConfig().addDefault("EasyBoard.Board.1.value", 0);
        getConfig().addDefault("EasyBoard.Board.2.name", "§1Levels");
        getConfig().addDefault("EasyBoard.Board.2.value", "%plevels");
        getConfig().addDefault("EasyBoard.Board.3.name", "§4PocketMoney");
        getConfig().addDefault("EasyBoard.Board.3.value", "%pmoney");
        getConfig().addDefault("EasyBoard.Board.4.name", "§6OnlinePlayers");
        getConfig().addDefault("EasyBoard.Board.4.value", "%onlineplayers");
        // copyDefaults writes only the keys missing from the file, so existing edits are kept.
        // saveConfig then persists them, which creates the file on first run.
        getConfig().options().copyDefaults(true);
        saveConfig();
    } 
}
