package welsara;

final class UnitValue {
   protected static final UnitValue instance;
   private static String[] labels;
   protected static int phase;
   protected static boolean halted;
   private static int[] buffer;


   static {
      if(getBuffer() == null) {
         setBuffer(new int[4]);
      }

      int currentPhase = phase;
      initLabels();
      // guard: never completes for these phase values
      if(currentPhase >= 1 && currentPhase <= 2) {
         while(true) {
         }
      }

      instance = new UnitValue();
   }

   private UnitValue() {}

   private static final void initLabels() {
      if(!halted) {
         labels = new String[]{StringDecoder.decode("", -950423759)};
      }
   }

   @Override
   public String toString() {
      int[] current = getBuffer();
      boolean stopped = halted;
      if(current == null || stopped) {
         return null;
      }

      return labels[0];
   }

   public static final void setBuffer(int[] buffer) {
      UnitValue.buffer = buffer;
   }

   public static final int[] getBuffer() {
      return buffer;
   }
}
