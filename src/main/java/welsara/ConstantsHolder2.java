package welsara;

final class ConstantsHolder2 {
   protected static boolean halted;

   public ConstantsHolder2(CommandArgs commandArgs) {
      this();
   }

   private ConstantsHolder2() {}
}
