// Stand-in for the Bukkit API's FileConfiguration (stubs/: not the real API; a real server brings it).
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration {

   private final Map<String, Object> values;
   private final Map<String, Object> defaults;
   private boolean copyDefaults;

   public FileConfiguration(Map<String, Object> values, Map<String, Object> defaults) {
      this.values = values != null ? values : new LinkedHashMap<>();
      this.defaults = defaults != null ? defaults : new LinkedHashMap<>();
   }

   public FileConfiguration options() {
      return this;
   }

   /**
    * Returns nothing here, whereas Bukkit's copyDefaults returns the options object so calls can
    * be chained.
    */
   public void copyDefaults(boolean copyDefaults) {
      this.copyDefaults = copyDefaults;
   }

   public String getString(String path) {
      Object value = get(values, path);
      if (value == null)
         value = get(defaults, path);
      return value != null ? value.toString() : null;
   }

   /** What saving writes. */
   public Map<String, Object> toSave() {
      if (copyDefaults)
         addMissing(values, defaults);
      return values;
   }

   private static Object get(Object section, String path) {
      for (String key : path.split("\\."))
         section = section instanceof Map ? ((Map<?, ?>) section).get(key) : null;
      return section;
   }

   @SuppressWarnings("unchecked")
   private static void addMissing(Map<String, Object> into, Map<String, Object> from) {
      for (Map.Entry<String, Object> entry : from.entrySet()) {
         Object have = into.get(entry.getKey());
         if (have instanceof Map && entry.getValue() instanceof Map)
            addMissing((Map<String, Object>) have, (Map<String, Object>) entry.getValue());
         else if (have == null)
            into.put(entry.getKey(), entry.getValue());
      }
   }
}
