/*
 * /r <words...> answers the last private-message partner held in MSG_Cmd.LAST_MSG_SENT_TO, going
 * through MSG_Cmd.sendMsg so the map is refreshed for both sides. The stored name CONSOLE is
 * resolved to the console sender, and any other name must belong to an online player. Refusal
 * texts come from Messages.Reply in the config.
 */
package de.BrameVia.SimpleMSG;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Reply_Cmd implements CommandExecutor {

   @Override
   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      if (sender.hasPermission("SimpleMSG.reply")) {
         if (args.length >= 1) {
            // No entry means this sender has neither sent nor received a message since the map was
            // created.
            if (MSG_Cmd.LAST_MSG_SENT_TO.containsKey(sender.getName())) {
               CommandSender target;

               // The console is not a player, so it needs its own lookup by the name the map holds
               // for it.
               if (MSG_Cmd.LAST_MSG_SENT_TO.get(sender.getName()).equalsIgnoreCase("CONSOLE")) {
                  target = Bukkit.getConsoleSender();
               } else {
                  // This is null when the last partner has gone offline, which leads to the
                  // Not_Online text. Exact, so no other player is taken.
                  target = Bukkit.getPlayerExact(MSG_Cmd.LAST_MSG_SENT_TO.get(sender.getName()));
               }

               if (target != null) {
                  String message = "";
                  // Starts at 0 because /r takes no target argument, so "/r ok" gives "ok ".
                  for (int i = 0; i < args.length; i++)
                     message += args[i] + " ";
                  MSG_Cmd.sendMsg(sender, target, message);

               } else {
                  String r = Main.m.getConfig().getString("Messages.Reply.Not_Online");
                  r = r.replace("&", "§");
                  r = r.replace("%>>%", "»");
                  sender.sendMessage(r);
               }
            } else {
               String r = Main.m.getConfig().getString("Messages.Reply.Not_Written");
               r = r.replace("&", "§");
               r = r.replace("%>>%", "»");
               sender.sendMessage(r);
            }
         } else {
            String r = Main.m.getConfig().getString("Messages.Reply.Not_Enough_Args");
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

}
