package welsara;

public final class LoaderError extends Error {
   private static String[] messages;
   protected static boolean halted;
   private static int phase;


   static {
      if(computeCheck() == 0) {
         setPhase(42);
      }

      initMessages();
   }

   public LoaderError() {
      super(messages[0]);
   }

   private static final void initMessages() {
      if(!halted) {
         messages = new String[]{StringDecoder.decode("", 524769223)};
      }
   }

   public static final void setPhase(int phase) {
      LoaderError.phase = phase;
   }

   public static final int getPhase() {
      return phase;
   }

   public static final int computeCheck() {
      return getPhase() == 0 ? 61 : 0;
   }
}
