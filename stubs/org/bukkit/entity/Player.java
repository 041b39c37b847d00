// Stand-in for the Bukkit API's Player (stubs/: not the real API; a real server brings it).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

   public Player(String name) {
      super(name, false);
   }
}
