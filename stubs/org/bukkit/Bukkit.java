// Stand-in for the Bukkit API's Bukkit (stubs/: not the real API; a real server brings it).
package org.bukkit;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;

public final class Bukkit {

   static final CommandSender console = new CommandSender("CONSOLE", true);
   static final Map<String, Player> players = new LinkedHashMap<>();
   static final Map<String, PluginCommand> commands = new HashMap<>();

   public static Collection<Player> getOnlinePlayers() {
      return players.values();
   }

   /** The player with this name, else the first whose name starts with it. */
   public static Player getPlayer(String name) {
      Player exact = getPlayerExact(name);
      for (Player player : players.values())
         if (exact == null && player.getName().toLowerCase().startsWith(name.toLowerCase()))
            return player;
      return exact;
   }

   public static Player getPlayerExact(String name) {
      return players.get(name.toLowerCase());
   }

   public static CommandSender getConsoleSender() {
      return console;
   }

   public static PluginCommand getPluginCommand(String name) {
      return commands.get(name.toLowerCase());
   }
}
