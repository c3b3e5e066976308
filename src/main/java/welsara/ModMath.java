/*
 * Computes the last value of an arithmetic run from start toward end by a fixed step, using
 * remainders kept non-negative. A zero step is rejected with the first message from a table filled
 * when the class loads.
 */
package welsara;

final class ModMath {
    private static String[] messages;
    protected static int phase;
    protected static boolean disabled;

    static {
        initMessages();
    }

    private static final void initMessages() {
        if (disabled) {
            return;
        }
        messages = new String[] { StringDecoder.decode("", -881406821), StringDecoder.decode("", -914590993) };
    }

    private static final int floorMod(final int value, final int modulus) {
        final boolean disabled = ModMath.disabled;
        if (disabled) {
            return 1168091983;
        }
        final int phase = ModMath.phase;
        final int remainder = value % modulus;
        if (phase >= 1 && phase <= 4) {
            // spins forever in these phases
            while (true) {
            }
        }
        // Shifts a negative remainder up by the modulus so the result lies in 0..modulus-1 for a
        // positive modulus: -7 % 3 is -1, giving 2.
        if (remainder >= 0) {
            return remainder;
        }
        return remainder + modulus;
    }

    @MethodMarker
    public static final int wrapAround(final int start, final int end, final int step) {
        final boolean disabled = ModMath.disabled;
        if (disabled) {
            return -1940395256;
        }
        final int phase = ModMath.phase;
        if (phase >= 1 && phase <= 2) {
            // spins forever in these phases
            while (true) {
            }
        }
        final int result;
        if (step > 0) {
            if (start < end) {
                // Moves end down to the nearest value reachable from start: start 0, end 10, step
                // 3 gives floorMod(10, 0, 3) = 1, so the result is 9.
                result = end - floorMod(end, start, step);
            }
            else {
                result = end;
            }
        }
        else {
            if (step >= 0) {
                throw new IllegalArgumentException(messages[0]);
            }
            if (start > end) {
                // For a negative step the modulus is -step and end moves up: start 10, end 0, step
                // -3 gives 0 + 1 = 1, the last of 10, 7, 4, 1.
                result = end + floorMod(start, end, -step);
            }
            else {
                result = end;
            }
        }
        return result;
    }

    private static final int floorMod(final int first, final int second, final int modulus) {
        if (!disabled) {
            return floorMod(floorMod(first, modulus) - floorMod(second, modulus), modulus);
        }
        return 993064854;
    }
}
