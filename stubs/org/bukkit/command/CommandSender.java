// Stand-in for the Bukkit API's CommandSender (stubs/: not the real API; a real server brings it).
package org.bukkit.command;

import java.nio.charset.StandardCharsets;

public class CommandSender {

   private final String name;
   /** Every permission, as plugin.yml declares none. */
   public boolean op;

   public CommandSender(String name, boolean op) {
      this.name = name;
      this.op = op;
   }

   public String getName() {
      return name;
   }

   public boolean hasPermission(String permission) {
      return op;
   }

   public void sendMessage(String message) {
      System.out.writeBytes(("[" + name + "] " + message + "\n").getBytes(StandardCharsets.UTF_8));
   }
}
