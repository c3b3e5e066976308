package welsara;

final class SentinelHolder {
   private static int[] markers = new int[4];

   static int[] getMarkers() {
      return markers;
   }

   static void setMarkers(int[] markers) {
      SentinelHolder.markers = markers;
   }
}
