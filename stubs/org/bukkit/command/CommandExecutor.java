// Stand-in for the Bukkit API's CommandExecutor (stubs/: not the real API; a real server brings it).
package org.bukkit.command;

public interface CommandExecutor {

   boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
