/*
 * Holds three DecimalFormat instances built once in the static initializer from a three-entry
 * pattern table, and formats doubles with the first two. Both format methods return null when
 * CheckHelper.check() is true or initFailed is set. Otherwise they need the matching format to be
 * non-null. stateCodes is a separate static int array with a plain getter and setter.
 */
package welsara;

import java.text.DecimalFormat;

final class NumberFormats {

   protected static final DecimalFormat primaryFormat;
   protected static final DecimalFormat secondaryFormat;
   protected static final DecimalFormat tertiaryFormat;
   private static String[] formatPatterns;
   protected static int initState;
   protected static boolean initFailed;
   private static int[] stateCodes;

   public static String formatSecondary(double value) {
      // A null result means the guard tripped, not a formatted value, so callers must handle null.
      if(CheckHelper.check() || initFailed || initFailed) {
         return null;
      } else {
         return secondaryFormat.format(value);
      }
   }

   private static final void initFormats() {
      if(!initFailed) {
         formatPatterns = new String[]{StringDecoder.decode("", 1752065288), StringDecoder.decode("", 374114602), StringDecoder.decode("", -1630949622)};
      }
   }

   public static String formatPrimary(double value) {
      if(CheckHelper.check() || initFailed || initFailed) {
         return null;
      } else {
         return primaryFormat.format(value);
      }
   }

   public static void setStateCodes(int[] codes) {
      stateCodes = codes;
   }

   public static int[] getStateCodes() {
      return stateCodes;
   }

   static {
      // Replaces an existing array with four zeros and leaves a null one as null.
      if(getStateCodes() != null) {
         setStateCodes(new int[4]);
      }

      boolean failed = initFailed;
      DecimalFormat primary = null;
      DecimalFormat secondary = null;
      DecimalFormat tertiary = null;
      // The labeled block lets the spin branch leave without building formats, so the finals stay
      // null.
      init: {
         if(!failed) {
            int state = initState;
            initFormats();
            switch(state) {
            case 1:
            case 2:
               // spins while the flag is clear and leaves the formats unset
               while(!failed) {
               }
               break init;
            default:
               break;
            }

            // Indices 0, 1 and 2 feed primary, secondary and tertiary; initFormats must run first
            // to fill formatPatterns.
            primary = new DecimalFormat(formatPatterns[0]);
            secondary = new DecimalFormat(formatPatterns[1]);
            tertiary = new DecimalFormat(formatPatterns[2]);
         }
      }

      // Each final is assigned once here from locals, which stay null when initFailed was already
      // true.
      primaryFormat = primary;
      secondaryFormat = secondary;
      tertiaryFormat = tertiary;
   }
}
