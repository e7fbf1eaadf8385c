// Stand-in for Bukkit's org.bukkit.plugin.java.JavaPlugin: a plug-in with its server and its config.yml.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
    private Server server;
    private File configFile;
    private FileConfiguration config;

    // What a server's plug-in loader does before it enables the plug-in.
    public final void initialize(Server server, File dataFolder)
    {
        this.server = server;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public void onEnable()
    {
    }

    public void onDisable()
    {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }

    public Server getServer()
    {
        return server;
    }

    public FileConfiguration getConfig()
    {
        if (config == null)
        {
            // No defaults come from a config.yml packed in the plug-in's jar, unlike Bukkit;
            // without a file the config is empty.
            config = new FileConfiguration();
            if (configFile.exists())
            {
                try
                {
                    config.load(configFile);
                }
                catch (Exception e)
                {
                    System.err.println("Cannot load " + configFile + ": " + e);
                }
            }
        }
        return config;
    }

    public void saveConfig()
    {
        try
        {
            getConfig().save(configFile);
        }
        catch (Exception e)
        {
            System.err.println("Could not save config to " + configFile + ": " + e);
        }
    }
}
