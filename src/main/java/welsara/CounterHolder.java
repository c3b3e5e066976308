package welsara;

final class CounterHolder {
   private static final int[] counters = new int[0];

   static int[] getCounters() {
      return counters;
   }
}
