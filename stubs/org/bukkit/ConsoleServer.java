// Stand-in for the Bukkit server (stubs/): loads plugin.yml, enables the plug-in and runs the
// lines of standard input as the README tells.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {

   @SuppressWarnings("unchecked")
   public static void main(String[] args) throws Exception {
      Map<String, Object> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
      Bukkit.players.clear();
      Bukkit.commands.clear();
      for (String name : ((Map<String, Object>) description.get("commands")).keySet())
         Bukkit.commands.put(name.toLowerCase(), new PluginCommand(name));
      JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
      plugin.init((String) description.get("name"));
      plugin.onLoad();
      plugin.onEnable();

      Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
      String line;
      while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
         String[] words = line.split("\\s+");
         CommandSender sender = words[0].startsWith("/") ? Bukkit.console : Bukkit.getPlayerExact(words[0]);
         if (words.length == 2 && words[0].equals("join"))
            Bukkit.players.putIfAbsent(words[1].toLowerCase(), new Player(words[1]));
         else if (words.length == 2 && words[0].equals("quit"))
            Bukkit.players.remove(words[1].toLowerCase());
         else if (words.length == 2 && words[0].equals("op") && Bukkit.getPlayerExact(words[1]) != null)
            Bukkit.getPlayerExact(words[1]).op = true;
         else if (sender == Bukkit.console)
            run(sender, words);
         else if (sender != null && words.length > 1 && words[1].startsWith("/"))
            run(sender, Arrays.copyOfRange(words, 1, words.length));
      }
      plugin.onDisable();
   }

   private static void run(CommandSender sender, String[] words) {
      String label = words[0].substring(1);
      PluginCommand command = Bukkit.getPluginCommand(label);
      // An unknown label is dropped here without output, whereas a Bukkit server answers the
      // sender with an unknown-command message.
      if (command != null)
         command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
   }
}
