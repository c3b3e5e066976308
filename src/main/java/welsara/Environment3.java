package welsara;

public final class Environment3 extends RuntimeException {
   private static String marker;

    static {
        if (getMarker() != null) {
            setMarker("");
        }
    }

    public static void setMarker(String marker) {
        Environment3.marker = marker;
    }
    public static String getMarker() {
        return marker;
    }
}
