package welsara;

public final class AbortSignal extends RuntimeException {
   private static String marker;

    static {
        if (getMarker() != null) {
            setMarker("");
        }
    }

    public static void setMarker(String marker) {
        AbortSignal.marker = marker;
    }
    public static String getMarker() {
        return marker;
    }
}
