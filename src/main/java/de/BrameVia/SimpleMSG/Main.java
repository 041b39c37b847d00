/*
 * Plugin entry point. onEnable stores the instance in the static m that every command reads its
 * texts through, merges the config defaults and binds msg and simplemsg to MSG_Cmd, r to Reply_Cmd
 * and gmsg to GMSG_Cmd.
 */
package de.BrameVia.SimpleMSG;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

   public static Main m;

   @Override
   public void onLoad() {
      Bukkit.getConsoleSender().sendMessage("§6SimpleMSG §8> §aLoading ...");
   }

   @Override
   public void onEnable() {
      m = this;
      loadConfig();
      saveDefaultConfig();
      Bukkit.getPluginCommand("msg").setExecutor(new MSG_Cmd());
      Bukkit.getPluginCommand("simplemsg").setExecutor(new MSG_Cmd());
      Bukkit.getPluginCommand("r").setExecutor(new Reply_Cmd());
      Bukkit.getPluginCommand("gmsg").setExecutor(new GMSG_Cmd());
      Bukkit.getConsoleSender().sendMessage("§6SimpleMSG §8> §ais now Enabled!");
   }

   @Override
   public void onDisable() {
      // Writes only a missing file, so edits made on disk while running are kept.
      m.saveDefaultConfig();
   }

   public static Main getInstance() {
      return m;
   }

   public void loadConfig() {
      // Adds any default keys missing from the loaded config, then writes the result to disk; m
      // must already be set.
      m.getConfig().options().copyDefaults(true);
      saveConfig();
   }
}
