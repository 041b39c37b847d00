// Stand-in for the Bukkit API's JavaPlugin (stubs/: not the real API; a real server brings it).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

   private File file;
   private FileConfiguration config;

   /** Called by the server with the name from plugin.yml. */
   public final void init(String name) {
      file = new File("plugins/" + name, "config.yml");
   }

   public void onLoad() {
   }

   public void onEnable() {
   }

   public void onDisable() {
   }

   public FileConfiguration getConfig() {
      if (config == null)
         reloadConfig();
      return config;
   }

   public void reloadConfig() {
      try {
         config = new FileConfiguration(file.exists() ? load(new FileInputStream(file)) : null,
               load(getClass().getResourceAsStream("/config.yml")));
      } catch (IOException e) {
         // Bukkit instead logs a file it cannot load and keeps an empty configuration.
         throw new UncheckedIOException(e);
      }
   }

   public void saveConfig() {
      DumperOptions options = new DumperOptions();
      options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
      file.getParentFile().mkdirs();
      try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
         new Yaml(options).dump(getConfig().toSave(), out);
      } catch (IOException e) {
         // Throws here, whereas Bukkit's saveConfig logs the failure and returns.
         throw new UncheckedIOException(e);
      }
   }

   public void saveDefaultConfig() {
      if (!file.exists()) {
         file.getParentFile().mkdirs();
         try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(defaults, file.toPath());
         } catch (IOException e) {
            throw new UncheckedIOException(e);
         }
      }
   }

   private static Map<String, Object> load(InputStream in) throws IOException {
      try (in) {
         return new Yaml().load(in);
      }
   }
}
