/*
 * Loads ExecutableCommand instances through the server's component loader, indexes them by name,
 * and runs the one matching a key with a SenderSession and arguments. register must come first: it
 * creates the collection and then fills the name map that findEntry, find and dispatchTo read.
 * Apart from find, the constructor and the flag accessors, each method first checks the static
 * enabled and halted flags, and returns null or does nothing when either is set. A shared static
 * state13 is sampled per call, and certain values of it loop forever at fixed points in dispatch,
 * invoke, register, loading and construction.
 */
package welsara;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

abstract class EntryRegistry<T extends ExecutableCommand> extends BaseModule {
   /**
    * Stays null until register runs createItems, so getItems and find see no entries before that.
    */
   private Collection<T> items;
   /**
    * Keyed by each entry's getName(); a later entry with the same name replaces the earlier one.
    */
   private final Map<String, T> byName = new HashMap();
   private static String[] keys;
   /**
    * Read once at the start of several calls; the range of values that hangs differs per method.
    */
   protected static int state13;
   protected static boolean halted;
   private static boolean enabled;

   public Collection<T> getItems() {
      if (!isDisabled() || halted) {
         return null;
      }

      return this.items;
   }

   @Nullable
   public T findEntry(String key) {
      if (isEnabled2() || halted) {
         return null;
      }

      return this.byName.get(key);
   }

   // The command of that name, else the first of that class: a name is a hidden string whose token need not be the command's own.
   public <C> C find(String key, Class<C> type) {
      T entry = this.findEntry(key);
      // A named entry that is not of the requested type makes cast throw ClassCastException rather
      // than fall back to the scan.
      return entry != null ? type.cast(entry) : this.getItems().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
   }

   public void dispatchTo(SenderSession sender, String key, String[] args) {
      if (!isDisabled() || halted) {
         return;
      }

      // Sampled before the lookup; states 1 to 6 stop the call before any command runs.
      int remaining = state13;
      T entry = this.findEntry(key);
      if (remaining >= 1 && remaining <= 6) {
         // these states never return
         while (true) {
         }
      }

      // An unknown key is ignored, with nothing sent back to the sender.
      if (entry == null) {
         return;
      }

      this.invoke(entry, sender, args);
   }

   public void invoke(ExecutableCommand entry, SenderSession sender, String[] args) {
      if (isEnabled2() || halted) {
         return;
      }

      int remaining = state13;
      // The command runs before the state check, so states 1 and 2 hang only after execute
      // returns.
      entry.execute(sender, args);
      if (remaining == 1 || remaining == 2) {
         // these states never return
         while (true) {
         }
      }
   }

   @Override
   public void register() {
      if (isEnabled2() || halted) {
         return;
      }

      int remaining = state13;
      // Order matters: loadEntries walks this.items, so createItems must have set it first.
      this.items = this.createItems();
      this.loadEntries();
      if (remaining >= 1 && remaining <= 4) {
         // these states never return
         while (true) {
         }
      }
   }

   public Collection createItems() {
      if (!isDisabled() || halted) {
         return null;
      }

      // Asks the loader for ExecutableCommand types built through a single PluginContext
      // constructor argument, passing this module's server.
      return this.server.getComponentLoader().loadAll(
         ExecutableCommand.class,
         new Class[]{PluginContext.class},
         new Object[]{this.server}
      );
   }

   void loadEntries() {
      if (!isDisabled() || halted) {
         return;
      }

      int remaining = state13;
      Collection<T> entries = this.items;
      Map<String, T> dest = this.byName;
      try {
         // getClass() on a null collection throws NullPointerException, reported as
         // IllegalStateException; this happens if loadEntries runs before items is set.
         entries.getClass();
      } catch (NullPointerException exception) {
         throw new IllegalStateException();
      }
      Iterator<T> iterator = entries.iterator();

      while (iterator.hasNext()) {
         T entry = iterator.next();
         String name = entry.getName();
         dest.put(name, entry);
         // The check follows each put, so for states 1 to 12 the first entry is stored before the
         // loop hangs; an empty collection never hangs.
         if (remaining >= 1 && remaining <= 12) {
            // these states never return
            while (true) {
            }
         }
      }
   }

   private static final void initKeys() {
      if (!halted) {
         keys = new String[]{StringCipher.decode("", 1771639283)};
      }
   }

   public EntryRegistry(PluginContext plugin) {
      super(plugin);
      boolean disabled = isDisabled();
      int remaining = state13;
      if (remaining >= 1 && remaining <= 4) {
         // cycles forever, bumping the shared state while enabled
         int step = remaining;
         while (true) {
            // With disabled false the steps run 0,1,2,3,4,0 and the state grows by one per cycle;
            // with disabled true they run 0,3,0 and the state is untouched.
            switch (step) {
               case 0:
                  if (!disabled) {
                     int state = BaseModule.getState();
                     state++;
                     BaseModule.setState(state);
                     step = 1;
                  } else {
                     step = 3;
                  }
                  break;
               case 1:
                  step = disabled ? 4 : 2;
                  break;
               case 2:
                  step = disabled ? 4 : 3;
                  break;
               case 3:
                  step = disabled ? 0 : 4;
                  break;
               default:
                  step = 0;
                  break;
            }
         }
      }
   }

   public static void setEnabled(boolean value) {
      enabled = value;
   }

   public static boolean isEnabled2() {
      return enabled;
   }

   public static boolean isDisabled() {
      return !isEnabled2();
   }

   static {
      // enabled starts false, so this branch is skipped and only initKeys has effect.
      if (isEnabled2()) {
         setEnabled(true);
      }

      initKeys();
   }
}
