package welsara;

final class CommandArgsConstants {
   protected static boolean halted;

   public CommandArgsConstants(CommandArgs commandArgs) {
      this();
   }

   private CommandArgsConstants() {}
}
