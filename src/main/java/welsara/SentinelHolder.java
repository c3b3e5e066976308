package welsara;

final class SentinelHolder {
   private static int[] markers;

   static int[] getMarkers() {
      return markers;
   }

   static void setMarkers(int[] markers) {
      SentinelHolder.markers = markers;
   }
}
