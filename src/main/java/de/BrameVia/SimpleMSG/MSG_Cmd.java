/*
 * Handles both the msg command and the simplemsg reload command, chosen by command name since Main
 * registers a separate instance for each. /msg <player> <words...> looks up an online player,
 * turns away a sender naming themself, and passes the joined words to sendMsg. sendMsg sends a
 * copy to both sides and records each as the other's reply partner in LAST_MSG_SENT_TO, which
 * Reply_Cmd reads.
 */
package de.BrameVia.SimpleMSG;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MSG_Cmd implements CommandExecutor {

   /**
    * Maps a name from getName to the name of the last partner in a private message, in either
    * direction, and a later message overwrites the entry. Being static, it is shared by both
    * MSG_Cmd instances and Reply_Cmd, and it lives only in memory.
    */
   public static final HashMap<String, String> LAST_MSG_SENT_TO = new HashMap<>();

   @Override
   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

      if (cmd.getName().equalsIgnoreCase("msg")) {
         if (sender.hasPermission("SimpleMSG.msg")) {
            if (args.length >= 2) {
               // Null when no online player is found for the first argument, which leads to the
               // Not_Online text.
               Player target = Bukkit.getPlayer(args[0]);

               if (target != null) {

                  // Compared by reference, so a player who names themself gets the Write_Self text
                  // instead.
                  if (target != sender) {

                     String message = "";
                     // Starts at 1 to skip the target name, so "/msg Alex hi there" gives "hi
                     // there ".
                     for (int i = 1; i < args.length; i++)
                        message = message + args[i] + " ";
                     sendMsg(sender, target, message);

                  } else {
                     String r = Main.m.getConfig().getString("Messages.MSG.Write_Self");
                     r = r.replace("&", "§");
                     r = r.replace("%>>%", "»");
                     sender.sendMessage(r);
                  }

               } else {
                  String r = Main.m.getConfig().getString("Messages.MSG.Not_Online");
                  r = r.replace("&", "§");
                  r = r.replace("%>>%", "»");
                  r = r.replace("%target%", args[0]);
                  sender.sendMessage(r);
               }
            } else {
               String r = Main.m.getConfig().getString("Messages.MSG.Not_Enough_Args");
               r = r.replace("&", "§");
               r = r.replace("%>>%", "»");
               r = r.replace("%label%", label);
               sender.sendMessage(r);
            }
         } else {
            String r = Main.m.getConfig().getString("Messages.NoPermission");
            r = r.replace("&", "§");
            r = r.replace("%>>%", "»");
            sender.sendMessage(r);
         }
      } else if (cmd.getName().equalsIgnoreCase("simplemsg")) {
         // Without this permission nothing is sent back, and the command still returns true.
         if (sender.hasPermission("SimpleMSG.reload")) {

            Main.m.reloadConfig();
            String r = Main.m.getConfig().getString("Messages.ReloadConfig");
            r = r.replace("&", "§");
            r = r.replace("%>>%", "»");
            sender.sendMessage(r);

         }
      }

      return true;
   }

   public static void sendMsg(CommandSender sender, CommandSender target, String message) {
      String r = Main.m.getConfig().getString("Messages.Sender");
      r = r.replace("&", "§");
      r = r.replace("%>>%", "»");
      r = r.replace("%target%", target.getName());
      r = r.replace("%sender%", sender.getName());
      r = r.replace("%message%", message);
      sender.sendMessage(r);

      String r1 = Main.m.getConfig().getString("Messages.Target");
      r1 = r1.replace("&", "§");
      r1 = r1.replace("%>>%", "»");
      r1 = r1.replace("%sender%", sender.getName());
      r1 = r1.replace("%target%", target.getName());
      r1 = r1.replace("%message%", message);
      target.sendMessage(r1);

      // Both directions are stored so either side can answer with /r. The console is stored under
      // its own name, which Reply_Cmd checks for as CONSOLE.
      LAST_MSG_SENT_TO.put(sender.getName(), target.getName());
      LAST_MSG_SENT_TO.put(target.getName(), sender.getName());
   }
}
