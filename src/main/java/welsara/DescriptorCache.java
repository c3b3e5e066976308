package welsara;

final class DescriptorCache {
   @FieldAnnotation
   protected static final RegexHolder descriptor;
   protected static final DescriptorCache instance;
   private static String[] parts;
   protected static int phase;
   protected static boolean halted;


   static {
      int currentPhase = phase;
      initParts();
      instance = new DescriptorCache();
      // guard: never completes for these phase values
      if(currentPhase >= 1 && currentPhase <= 16) {
         while(true) {
         }
      }

      String token = parts[0];
      String mark = parts[1];
      String prefixed = parts[2] + token;
      String tailGroup = parts[3] + mark + parts[4] + parts[5] + mark + parts[6] + mark + ')';
      String body = '(' + token + parts[7] + token + parts[8] + prefixed + parts[9] + parts[10] + token + parts[11] + prefixed + parts[12] + parts[13] + tailGroup + parts[14] + token + ')';
      String pattern = parts[15] + body + parts[16];
      descriptor = new RegexHolder(pattern);
   }

   private static final void initParts() {
      if(!halted) {
         parts = new String[]{StringDecoder.decode("", -288489560), StringDecoder.decode("", -1505356767), StringDecoder.decode("", 1761403824), StringDecoder.decode("", -415059093), StringDecoder.decode("", -1215326236), StringDecoder.decode("", -1022138267), StringDecoder.decode("", 1455768528), StringDecoder.decode("", -1785669714), StringDecoder.decode("", -1558194958), StringDecoder.decode("", -52131730), StringDecoder.decode("", -2060762096), StringDecoder.decode("", -1472542021), StringDecoder.decode("", 853566375), StringDecoder.decode("", -253679443), StringDecoder.decode("", 640907822), StringDecoder.decode("", -76070839), StringDecoder.decode("", -761186943)};
      }
   }

   private DescriptorCache() {}
}
