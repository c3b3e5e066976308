package welsara;

import java.util.Iterator;

import net.md_5.bungee.api.plugin.Plugin;

@Order(
   value = 1
)
class BungeeCommandRegistrar extends EntryRegistry {
   protected static int mode;
   protected static boolean disabled;

   public BungeeCommandRegistrar(PluginContext plugin) {
      super(plugin);
      // modes 1 and 2 never finish construction
      if (mode == 1 || mode == 2) {
         while (true) {
         }
      }
   }

   @Override
   public void register() {
      String[] messages = Guard.getMessages();
      boolean disabled = BungeeCommandRegistrar.disabled;
      if (messages == null && !disabled) {
         int mode = BungeeCommandRegistrar.mode;
         super.register();
         Plugin plugin = (Plugin)this.server;
         Iterator iterator = this.getItems().iterator();
         // modes 1 to 10 never return
         if (mode >= 1 && mode <= 10) {
            while (true) {
            }
         }

         while (iterator.hasNext()) {
            ExecutableCommand cmd = (ExecutableCommand)iterator.next();
            if (cmd instanceof CommandHandler) {
               cmd = new WrappedCommand(cmd.getName(), cmd.getPermission(), (CommandHandler)cmd);
            }
            plugin.getProxy().getPluginManager().registerCommand(plugin, new PlayerTabCompleter(cmd, this.server, cmd.getPermission()));
         }
      }
   }
}
