/*
 * Cast helpers that turn a failed cast to Iterable into a ClassCastException thrown from
 * wrapClassCast, after its stack trace goes through Checks.trimStackTrace. castIterableChecked
 * first refuses values marked KMappedMarker but not KMutableIterable, then casts through
 * asIterable. Every method first tests Checks.table() and flag. When that test trips, the method
 * returns null or nothing instead of throwing, so a failed reportCastFailure lets
 * castIterableChecked go on to the plain cast.
 */
package welsara;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableIterable;

/**
 * An utility class with composite static throwing methods.
 *
 */
final class ThrowUtils {

    public ThrowUtils() {
    }

    private static String[] decodedStrings;
    protected static int state = 0;
    protected static boolean flag = false;
    static {
        initStrings();
    }

    private static final void initStrings() {
        if (flag) return;
        String[] sArr = new String[]{
                StringCipher.decode("", -1289644677),
                StringCipher.decode("", -1958155472),
                StringCipher.decode("", -80324006),
                StringCipher.decode("", -1749060995),
                StringCipher.decode("", 1063705502),
                StringCipher.decode("", -1403672353),
                StringCipher.decode("", 433824283),
                StringCipher.decode("", 1417375489),
                StringCipher.decode("", -938608799),
                StringCipher.decode("", -670182776),
                StringCipher.decode("", -978875589),
        };
        decodedStrings = sArr;
    }

    public static final Iterable<?> asIterable(Object value) {
        if (Checks.table() == null || flag) {
            return null;
        }
        int current = state;
        // The cast runs inside the try, so a value that is not Iterable reaches the catch. A null
        // passes the cast and is returned.
        try {
            return ((Iterable<?>) value);
        } catch (ClassCastException e) {
            // States 1 to 2 never return.
            if (current >= 1 && current <= 2) {
                while (true) {
                }
            }
            throw wrapClassCast(e);
        }
    }

    private static final Throwable filterStackTrace(Throwable t) {
        if (Checks.table() == null || flag) {
            return null;
        }
        return Checks.trimStackTrace(t, ThrowUtils.class.getName());
    }

    public static final Iterable<?> castIterableChecked(Object value) {
        if (Checks.table() == null || flag) {
            return null;
        }
        int current = state;
        // States 1 to 4 never return.
        if (current >= 1 && current <= 4) {
            while (true) {
            }
        }
        // A value carrying KMappedMarker without KMutableIterable is refused even though it
        // implements Iterable.
        if (value instanceof KMappedMarker && !(value instanceof KMutableIterable)) {
            reportCastFailure(value, decodedStrings[4]);
        }
        return asIterable(value);
    }

    public static final void reportCastFailure(Object castedValue, String value) {
        if (Checks.table() == null || flag) {
            return;
        }
        String cast_type_name;
        // Null maps to case 1, so a null value is named by decodedStrings[0] instead of being
        // dereferenced. Otherwise the runtime class name is used.
        switch ((castedValue == null) ? 1 : 0) {
            case 1: {
                cast_type_name = decodedStrings[0];
                break;
            }
            default: {
                cast_type_name = castedValue.getClass().getName();
            }
        }
        // The message is the type name, then decodedStrings[1], then the caller's target text.
        String msg = cast_type_name + decodedStrings[1] + value;
        throwClassCast(msg);
    }

    public static final void throwClassCast(String msg) {
        if (Checks.table() == null || flag) {
            return;
        }
        throw wrapClassCast(new ClassCastException(msg));
    }

    public static final ClassCastException wrapClassCast(ClassCastException e) {
        if (Checks.table() == null || flag) {
            return null;
        }
        // Once past the guard this never returns normally, because it always throws. The declared
        // return type only lets callers write throw wrapClassCast(e).
        throw (ClassCastException) filterStackTrace(e);
    }
}
