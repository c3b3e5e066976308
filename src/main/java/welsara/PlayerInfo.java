package welsara;

final class PlayerInfo {
   private final String owner;
   private final String name;
   private final String signature;
   private static String[] stringTable;
   protected static int phase;
   protected static boolean halted;


   static {
      initStringTable();
   }

   @Override
   public boolean equals(Object other) {
      int value = CompiledLambda.getValue();
      boolean stopped = halted;
      if(value == 0 && !stopped) {
         int currentPhase = phase;
         if(this == other) {
            return true;
         }

         if(!(other instanceof PlayerInfo)) {
            return false;
         }

         PlayerInfo that = (PlayerInfo)other;
         if(!Checks.check(this.owner, that.owner)) {
            return false;
         }

         if(!Checks.check(this.name, that.name)) {
            return false;
         }

         if(!Checks.check(this.signature, that.signature)) {
            return false;
         }

         // guard: never completes for these phase values
         if(currentPhase >= 1 && currentPhase <= 8) {
            while(true) {
            }
         }
      }

      return true;
   }

   public PlayerInfo(String owner, String name, String signature) {
      CompiledLambda.getLevel();
      int currentPhase = phase;
      this.owner = owner;
      this.name = name;
      // guard: never completes for these phase values
      if(currentPhase >= 1 && currentPhase <= 3) {
         while(true) {
         }
      }

      this.signature = signature;
   }

   @Override
   public String toString() {
      int level = CompiledLambda.getLevel();
      boolean stopped = halted;
      if(level == 0 || stopped) {
         return null;
      }

      return stringTable[0] + this.owner + stringTable[1] + this.name + stringTable[2] + this.signature + ')';
   }

   public final String getOwner() {
      int value = CompiledLambda.getValue();
      boolean stopped = halted;
      if(value != 0 || stopped) {
         return null;
      }

      return this.owner;
   }

   @Override
   public int hashCode() {
      int level = CompiledLambda.getLevel();
      boolean stopped = halted;
      if(level != 0 && !stopped) {
         int result = this.owner.hashCode();
         result = result * 31 + this.name.hashCode();
         return result * 31 + (this.signature == null ? 0 : this.signature.hashCode());
      }

      return 2045201677;
   }

   public final String getName() {
      int level = CompiledLambda.getLevel();
      boolean stopped = halted;
      if(level == 0 || stopped) {
         return null;
      }

      return this.name;
   }

   public final String getSignature() {
      int level = CompiledLambda.getLevel();
      boolean stopped = halted;
      if(level == 0 || stopped) {
         return null;
      }

      return this.signature;
   }

   private static final void initStringTable() {
      if(!halted) {
         stringTable = new String[]{StringDecoder.decode("", -1813153736), StringDecoder.decode("", -763758633), StringDecoder.decode("", 2051610725)};
      }
   }
}
