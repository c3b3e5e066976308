/*
 * Attaches one throwable to another as suppressed, through the Method held in
 * ReflectiveMethods.addSuppressed. It does nothing when that Method is null. The static
 * initializer makes sure cachedStrings is non-null, then fills lookupNames with the labels passed
 * to Checks.checkParameter.
 */
package welsara;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

final class ThrowableHelper {
   private static String[] lookupNames;
   protected static boolean flowGuard;
   private static String[] cachedStrings;
   private static final void initLookupNames()
   {
      boolean flag = flowGuard;
      if (!flag) {
         lookupNames = new String[] {StringCipher.decode("", 1064647028), StringCipher.decode("", 124101757), StringCipher.decode("", 626072082), StringCipher.decode("", -1220930983), StringCipher.decode("", 51570106), StringCipher.decode("", 1246869030), StringCipher.decode("", 1826508966)};
         if (!flag) {
            return;
         }
      }

   }

   public ThrowableHelper()
   {
   }

   // adds the second throwable to the first one's suppressed list, when the runtime supports it
   public void addSuppressed(Throwable cause, Throwable exception) throws IllegalAccessException, InvocationTargetException
   {
      String[] strings = getCachedStrings();
      // Both throwables go through Checks.checkParameter with their own labels before the
      // reflective call.
      Checks.checkParameter(cause, lookupNames[0]);
      Checks.checkParameter(exception, lookupNames[1]);
      Method method = ReflectiveMethods.addSuppressed;
      if (method != null) {
         // The first argument is the receiver and the second is the one recorded as suppressed; an
         // exception thrown by that method comes out wrapped in InvocationTargetException.
         method.invoke(cause, exception);
      }
      if (strings == null) {
         StringCipher.setToggled(!StringCipher.isToggled());
      }
   }

   public static final void setCachedStrings(String[] lookupStrings)
   {
      ThrowableHelper.cachedStrings = lookupStrings;
   }

   public static final String[] getCachedStrings()
   {
      return ThrowableHelper.cachedStrings;
   }


   static {
      // cachedStrings is set before initLookupNames, so getCachedStrings returns non-null after
      // loading unless something later sets it to null.
      String[] lookupStrings = getCachedStrings();
      if (lookupStrings == null) {
         setCachedStrings(new String[4]);
      }

      initLookupNames();
   }
}
