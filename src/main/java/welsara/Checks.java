package welsara;

import java.util.Arrays;
import java.util.Objects;

final class Checks {
   static final ChatFormat BASE = ChatFormat.BASE;
   static final ChatFormat ACCENT = ChatFormat.ACCENT;
   private static int[] state = new int[4];

   private Checks() {
   }

   static int[] state() {
      return state;
   }

   static int[] currentState() {
      return state;
   }

   static int[] current() {
      return state;
   }

   static int[] flags() {
      return state;
   }

   static int[] getFlags() {
      return state;
   }

   static int[] getGuard() {
      return state;
   }

   static int[] token() {
      return state;
   }

   static int[] table() {
      return state;
   }

   static void setState(int[] value) {
      state = value;
   }

   static boolean areEqual(Object a, Object b) {
      return Objects.equals(a, b);
   }

   static boolean equal(Object a, Object b) {
      return Objects.equals(a, b);
   }

   static boolean check(Object a, Object b) {
      return Objects.equals(a, b);
   }

   static boolean isSamePlugin(Object a, Object b) {
      return Objects.equals(a, b);
   }

   static int compare(long a, long b) {
      return Long.compare(a, b);
   }

   static String concat(Object a, Object b) {
      return a + String.valueOf(b);
   }

   static String format(Object a, Object b) {
      return concat(a, b);
   }

   static String join(Object a, Object b) {
      return concat(a, b);
   }

   static void checkNotNull(Object value) {
      if (value == null) {
         throw new NullPointerException();
      }
   }

   static void checkNotNull(Object value, String name) {
      if (value == null) {
         throw new NullPointerException(name);
      }
   }

   static void notNull(Object value) {
      checkNotNull(value);
   }

   static void validate(Object value) {
      checkNotNull(value);
   }

   static void checkNotNullParameter(Object value, String name) {
      checkNotNull(value, name);
   }

   static void checkParameterNotNull(Object value, String name) {
      checkNotNull(value, name);
   }

   static void checkParameter(Object value, String name) {
      checkNotNull(value, name);
   }

   static void requireParam(Object value, String name) {
      checkNotNull(value, name);
   }

   static void requireParameter(Object value, String name) {
      checkNotNull(value, name);
   }

   static void requireArgument(Object value, String name) {
      checkNotNull(value, name);
   }

   static void write(Object value, String name) {
      checkNotNull(value, name);
   }

   static void checkNotNullExpressionValue(Object value, String name) {
      checkNotNull(value, name);
   }

   static void checkNotNullValue(Object value, String name) {
      checkNotNull(value, name);
   }

   static void checkResult(Object value, String name) {
      checkNotNull(value, name);
   }

   static void requireResult(Object value, String name) {
      checkNotNull(value, name);
   }

   static void requireNonNull(Object value, String name) {
      checkNotNull(value, name);
   }

   static void unsupported() {
      throw new UnsupportedOperationException();
   }

   static <T extends Throwable> T trimStackTrace(T t, String className) {
      StackTraceElement[] trace = t.getStackTrace();
      int last = -1;
      for (int i = 0; i < trace.length; i++) {
         if (className.equals(trace[i].getClassName())) {
            last = i;
         }
      }
      t.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
      return t;
   }
}
