/*
 * Broadcasts a message to every online player who holds SimpleMSG.globalmsg, the sender included
 * if they hold it too. onCommand checks the sender's permission and argument count, joins the
 * words and hands each recipient to sendMsg, which fills the Messages.GMSG.Message template from
 * the plugin config. Refusals also come from the config, with & turned into the § colour code and
 * %>>% into ».
 */
package de.BrameVia.SimpleMSG;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GMSG_Cmd implements CommandExecutor {

   @Override
   public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
      if (sender.hasPermission("SimpleMSG.globalmsg")) {
         if (args.length >= 1) {
            for (Player all : Bukkit.getOnlinePlayers()) {
               if (all.hasPermission("SimpleMSG.globalmsg")) {
                  String message = "";
                  // Each word is followed by one space, so "/gmsg hi there" gives "hi there " with
                  // a trailing space.
                  for (int i = 0; i < args.length; i++)
                     message += args[i] + " ";
                  sendMsg(sender, all, message);
               }
            }
         } else {
            String r = Main.m.getConfig().getString("Messages.GMSG.Not_Enough_Args");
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

      return true;
   }

   public static void sendMsg(CommandSender sender, CommandSender target, String message) {
      String r = Main.m.getConfig().getString("Messages.GMSG.Message");
      r = r.replace("&", "§");
      r = r.replace("%>>%", "»");
      r = r.replace("%sender%", sender.getName());
      r = r.replace("%message%", message);
      target.sendMessage(r);
   }
}
