package welsara;

final class CommandArgs {
   private CommandArgs() {
   }
}
