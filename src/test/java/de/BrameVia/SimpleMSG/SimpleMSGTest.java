package de.BrameVia.SimpleMSG;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.ConsoleServer;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

/** Starts the stand-in server as the README does, types lines and reads the printed ones. */
public class SimpleMSGTest {

   static final File CONFIG = new File("plugins/SimpleMSG/config.yml");
   /**
    * Enabling prints this before any typed line runs, so every expected output starts with it.
    */
   static final String START = "[CONSOLE] §6SimpleMSG §8> §aLoading ...\n[CONSOLE] §6SimpleMSG §8> §ais now Enabled!\n";

   @Before
   public void freshServer() {
      // Each test starts with no config.yml on disk and with no remembered partners, since
      // LAST_MSG_SENT_TO is static and outlives a server run.
      CONFIG.delete();
      MSG_Cmd.LAST_MSG_SENT_TO.clear();
   }

   /** edit, unless null, is written to config.yml once the plug-in is enabled. */
   static String run(String edit, String... lines) throws Exception {
      InputStream in = System.in;
      PrintStream out = System.out;
      ByteArrayOutputStream printed = new ByteArrayOutputStream();
      // The edit is rewritten on each read of standard input, and ConsoleServer first reads only
      // after onEnable. The plug-in therefore enables on the old file, and later commands see the
      // edit.
      System.setIn(new FilterInputStream(new ByteArrayInputStream(String.join("\n", lines).getBytes(StandardCharsets.UTF_8))) {
         @Override
         public int read(byte[] b, int off, int len) throws IOException {
            if (edit != null)
               Files.writeString(CONFIG.toPath(), edit);
            return super.read(b, off, len);
         }
      });
      System.setOut(new PrintStream(printed));
      try {
         ConsoleServer.main(new String[0]);
      } finally {
         // Restored in finally, so a failing run leaves no later test on these buffers.
         System.setIn(in);
         System.setOut(out);
      }
      return printed.toString(StandardCharsets.UTF_8);
   }

   /** The lines a private message prints with the bundled config. */
   static String chat(String sender, String target, String text) {
      // Each line ends in a space before the newline: chat("Red", "Blue", "hi") gives "[Red]
      // §7[§6You §8» §6Blue§7] §fhi " then "[Blue] §7[§6Red §8» §6You§7] §fhi ".
      return "[" + sender + "] §7[§6You §8» §6" + target + "§7] §f" + text + " \n[" + target + "] §7[§6" + sender
            + " §8» §6You§7] §f" + text + " \n";
   }

   static String error(String receiver, String text) {
      return "[" + receiver + "] §6SimpleMSG §8» §c" + text + "\n";
   }

   @Test
   public void enableWritesEveryDefaultAndKeepsAnEditedValue() throws Exception {
      CONFIG.getParentFile().mkdirs();
      Files.writeString(CONFIG.toPath(), "Messages:\n  Sender: edited\n");
      // "stop" comes first, so /simplemsg never runs, and the test expects the saved file to hold
      // every bundled default plus the edited Sender.
      assertEquals(START, run(null, "stop", "/simplemsg"));
      Map<String, Map<String, Object>> expected = new Yaml().load(Main.class.getResourceAsStream("/config.yml"));
      expected.get("Messages").put("Sender", "edited");
      assertEquals(expected, new Yaml().load(Files.readString(CONFIG.toPath())));
   }

   @Test
   public void reloadAnswersWithTheTextEditedOnDisk() throws Exception {
      assertEquals(START + "[CONSOLE] reloaded §a\n",
            run("Messages:\n  ReloadConfig: 'reloaded &a'\n", "/simplemsg"));
      // The test expects stop to leave this edited text on disk exactly as written.
      run("Messages:\n  Sender: kept\n", "stop");
      assertEquals("Messages:\n  Sender: kept\n", Files.readString(CONFIG.toPath()));
   }

   @Test
   public void msgIsSeenBySenderAndTarget() throws Exception {
      assertEquals(START + chat("Red", "Blue", "hi there"), run(null, "join Red", "join Blue", "op Red", "Red /msg Blue hi there"));
   }

   @Test
   public void replyAnswersTheLastPartnerPlayerOrConsole() throws Exception {
      assertEquals(START + chat("Red", "Blue", "hi") + chat("Blue", "Red", "back") + chat("CONSOLE", "Red", "yo")
            + chat("Red", "CONSOLE", "ok"), run(null, "join Red", "op Red", "join Blue", "op Blue", "Red /msg Blue hi",
                  "Blue /r back", "/msg Red yo", "Red /r ok"));
   }

   @Test
   public void gmsgReachesOpsButNotTheConsole() throws Exception {
      // Grey is not op, and the stub grants permissions only to ops, so only Red receives the
      // broadcast.
      assertEquals(START + "[Red] §7[§6Global§7] §6CONSOLE §8» §fall \n", run(null, "join Red", "op Red", "join Grey", "/gmsg all"));
   }

   @Test
   public void msgErrors() throws Exception {
      assertEquals(START + error("Grey", "You do not have permission to do that.") + error("Red", "Use /MSG <player> <message>")
            + error("Red", "Nobody is not online.") + error("Red", "You cannot write to yourself."), run(null, "join Red", "op Red",
                  "join Grey", "Grey /msg Red x", "Red /MSG Grey", "Red /msg Nobody x", "Red /msg red x"));
   }

   @Test
   public void replyErrors() throws Exception {
      // Blueberry matches Blue by prefix in the stub's getPlayer, yet the test expects the partner
      // to be reported gone.
      assertEquals(START + error("Red", "You have nobody to answer yet.") + chat("Red", "Blue", "x")
            + error("Red", "Your partner is no longer online."), run(null, "join Red", "op Red", "join Blue", "Red /r hi",
                  "Red /msg Blue x", "quit Blue", "join Blueberry", "Red /r gone"));
   }

   @Test
   public void gmsgErrors() throws Exception {
      assertEquals(START + error("Red", "Use /gmsg <message>"), run(null, "join Red", "op Red", "Red /gmsg"));
   }
}
