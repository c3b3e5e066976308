/*
 * Null-tolerant string checks and normalizers for identifiers: UUID shape, long and double syntax,
 * a marker test, UUID reformatting, and a classifier that returns an IdentifierResult.
 * parseIdentifier tries hasPrefixMarker first, then isUuid, and sends UUID-shaped input on to
 * normalizeUuid, which checks isUuid again before calling UuidFormatter.instance and lower-casing.
 * Each public method first reads Message.labels() and the shared static flag stopped, and returns
 * a fallback without doing any work when labels is null or stopped is true. Five of them also read
 * mode before their last step. The marker strings come from lookupStrings, which the static
 * initializer fills.
 */
package welsara;

import java.util.Locale;

import lombok.NonNull;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PermissionKeys {
    /**
     * Four strings built once by initLookupStrings. hasPrefixMarker reads entries 0, 1 and 2, and
     * parseIdentifier uses entry 3 as its NullPointerException message; both index the array
     * directly, so it must be non-null with at least four entries before either of them runs.
     */
    private static String[] lookupStrings;
    /**
     * Selector consulted by parseUuid, isDouble, normalizeUuid, parseIdentifier and isUuid right
     * before their final step. An int static field starts at 0 until assigned, and 0 skips each
     * method's switch; a value with no case in that switch (for example 99) is sent past it by
     * break dispatch, while a value that has a case keeps control inside the switch and its
     * branches.
     */
    protected static int mode;
    /**
     * When true, the public methods do no work and return their fallback. Each call copies it once
     * into the local skipGuard, so setting it during a call does not affect that call, only later
     * ones.
     */
    protected static boolean stopped;
    static {
        // Static initialization runs before any static method of the class is called, so
        // lookupStrings is ready by the time hasPrefixMarker or parseIdentifier indexes it.
        PermissionKeys.initLookupStrings();
    }

    /**
     * Null-safe front end to normalizeUuid: null gives null, a UUID-shaped string comes back
     * reformatted and lower-cased, and any other string comes back unchanged. For example,
     * "not-a-uuid" has length 10, fails isUuid and is returned as it is, while a 36-character UUID
     * goes through UuidFormatter. The same null result also covers a null labels array and a true
     * stopped flag, so a null return does not by itself mean the input was null.
     */
    public static @Nullable String parseUuid(@Nullable String candidate) {
        // Only the nullness of this array is used; its contents are never read in this method.
        int[] labels = Message.labels();
        // Copied once so every check in this call sees the same value.
        boolean skipGuard = PermissionKeys.stopped;
        if (labels != null && !skipGuard) {
            // Read here but used only by the switch below; mode 0 leaves the switch out
            // altogether.
            int jump = PermissionKeys.mode;
            if (!skipGuard && !skipGuard) {
                try {
                    // Invoked only so that null input throws NullPointerException here, before any
                    // other use of candidate; the catch turns that into a null result.
                    candidate.getClass();
                }
                catch (NullPointerException nullPointerException) {
                    if (!skipGuard) {
                        return null;
                    }
                    return null;
                }
                if (!skipGuard) {
                    dispatch: {
                        // Mode gate. Mode 0 skips this block, and a mode with no case takes the
                        // default branch out of it; both continue to normalizeUuid. Modes 1, 2 and
                        // 3 stay in the switch and its loops and never reach normalizeUuid.
                        if (jump != 0) {
                            if (!skipGuard && !skipGuard) {
                                int state;
                                settled: {
                                    // Case 0 cannot match here because the enclosing test has
                                    // already excluded mode 0.
                                    switch (jump) {
                                        case 0:
                                            state = 0;
                                            break settled;
                                        case 1:
                                            if (!skipGuard) {
                                                if (!skipGuard) {
                                                    break;
                                                }
                                            }
                                            return null;
                                        case 2:
                                            state = 1;
                                            break settled;
                                        case 3:
                                            break;
                                        default:
                                            // break dispatch leaves the whole labeled block,
                                            // skipping both loops, and lands on the call to
                                            // normalizeUuid.
                                            break dispatch;
                                    }
                                    while (!skipGuard) {
                                        if (skipGuard) {
                                            return null;
                                        }
                                    }
                                    return null;
                                }
                                while (true) {
                                    if (state != 0) {
                                        if (!skipGuard) {
                                            if (!skipGuard) {
                                                state = 0;
                                                continue;
                                            }
                                        }
                                        return null;
                                    }
                                    if (skipGuard) {
                                        return null;
                                    }
                                    if (skipGuard) {
                                        break;
                                    }
                                    state = 1;
                                }
                                return null;
                            }
                            return null;
                        }
                    }
                    if (!skipGuard) {
                        // Null was excluded above, so normalizeUuid receives a non-null string and
                        // repeats the isUuid check itself.
                        return PermissionKeys.normalizeUuid(candidate);
                    }
                }
            }
        }
        // Reached when labels is null or stopped is true; this null cannot be told apart from the
        // null returned for null input.
        return null;
    }

    /**
     * Reports whether Double.parseDouble accepts the string; null and empty input give false.
     * parseDouble trims surrounding whitespace and accepts forms such as "NaN", "Infinity", "1e3",
     * "2.5f" and hexadecimal floats like "0x1p3", so all of these return true, while "1,5" or
     * "abc" throw and return false. Because the value itself is discarded, range is not checked
     * either: "1e400" parses to infinity and counts as true.
     */
    public static boolean isDouble(@Nullable String candidate) {
        int[] labels = Message.labels();
        boolean skipGuard = PermissionKeys.stopped;
        if (labels != null && !skipGuard) {
            // mode matters only on the failed-parse path below; a successful parse returns true
            // without consulting it.
            int jump = PermissionKeys.mode;
            if (!skipGuard && !skipGuard) {
                checked: {
                    try {
                        // Triggers NullPointerException for null input; the catch then breaks out
                        // of the checked block.
                        candidate.getClass();
                    }
                    catch (NullPointerException nullPointerException) {
                        // labels is known to be non-null on this path, so a null candidate always
                        // takes this break and ends at the false return after the checked block.
                        if (labels != null) {
                            break checked;
                        }
                    }
                    if (skipGuard) {
                        return false;
                    }
                    // Empty input bypasses parsing and leaves the checked block normally, reaching
                    // the same false return as null; parseDouble would otherwise throw for "".
                    if (!candidate.isEmpty()) {
                        try {
                            if (skipGuard) {
                                return false;
                            }
                            // Only whether this throws NumberFormatException decides the result;
                            // the returned double is dropped.
                            Double.parseDouble(candidate);
                            if (skipGuard || skipGuard) {
                                return false;
                            }
                            // Reached only when parseDouble succeeded, with no mode check on this
                            // path.
                            return true;
                        }
                        catch (NumberFormatException numberFormatException) {
                            if (!skipGuard && !skipGuard) {
                                dispatch: {
                                    // Mode gate on the failure path. With mode 0 the block is
                                    // skipped and the method returns false just after it; a mode
                                    // without a case (for example 8) leaves through break dispatch
                                    // to the same false. Every return statement inside the gate
                                    // also returns false, so a failed parse never yields true.
                                    if (jump != 0) {
                                        if (!skipGuard && !skipGuard) {
                                            toSeven: {
                                                toOne: {
                                                    toFive: {
                                                        int state;
                                                        switch (jump) {
                                                            case 0:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        break toOne;
                                                                    }
                                                                }
                                                                return false;
                                                            case 1:
                                                                break toFive;
                                                            case 2:
                                                                state = 0;
                                                                break;
                                                            case 3:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        state = 0;
                                                                        break;
                                                                    }
                                                                }
                                                                return false;
                                                            case 4:
                                                                break toSeven;
                                                            case 5:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        break toFive;
                                                                    }
                                                                }
                                                                return false;
                                                            case 6:
                                                                state = 1;
                                                                break;
                                                            case 7:
                                                                break toOne;
                                                            default:
                                                                break dispatch;
                                                        }
                                                        while (true) {
                                                            if (state != 0) {
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        state = 0;
                                                                        continue;
                                                                    }
                                                                }
                                                                return false;
                                                            }
                                                            if (skipGuard) {
                                                                return false;
                                                            }
                                                            if (skipGuard) {
                                                                break;
                                                            }
                                                            state = 1;
                                                        }
                                                        return false;
                                                    }
                                                    if (!skipGuard) {
                                                        if (!skipGuard) {
                                                            break toSeven;
                                                        }
                                                    }
                                                    return false;
                                                }
                                                if (skipGuard) {
                                                    return false;
                                                }
                                                if (skipGuard) {
                                                    return false;
                                                }
                                            }
                                            while (!skipGuard) {
                                                if (skipGuard) {
                                                    return false;
                                                }
                                            }
                                        }
                                        return false;
                                    }
                                }
                                // Reached after a failed parse with mode 0 or a mode that has no
                                // case.
                                if (!skipGuard) {
                                    return false;
                                }
                            }
                            return false;
                        }
                    }
                    if (skipGuard) {
                        return false;
                    }
                }
                // Shared false return for null input and for empty input, both of which leave the
                // checked block without a result.
                if (!skipGuard) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Builds the four entries of lookupStrings, each from StringDecoder.decode with its own int
     * key; what they contain is decided entirely by that decoder. Called only from the static
     * initializer.
     */
    private static final void initLookupStrings() {
        boolean skipGuard = PermissionKeys.stopped;
        if (!skipGuard) {
            // Assigned only while stopped is false; if it were true at this point the array would
            // stay null, and any later read of an entry would throw NullPointerException.
            lookupStrings = new String[]{StringDecoder.decode("", 1801862152), StringDecoder.decode("", 997857293), StringDecoder.decode("", 65893591), StringDecoder.decode("", -589115251)};
            if (!skipGuard) {
                return;
            }
        }
    }

    /**
     * Leaves non-UUID input unchanged; for input that isUuid accepts, returns
     * UuidFormatter.instance.format(candidate) lower-cased with Locale.ENGLISH. The lower-casing
     * is applied to the formatter's output, so the result is lower case whatever case the
     * formatter produces. parseIdentifier and parseUuid both rely on this method for their UUID
     * branch.
     */
    public static @NotNull String normalizeUuid(@NotNull String candidate) {
        // A null labels array or a true stopped flag makes this method return null.
        int[] labels = Message.labels();
        boolean skipGuard = PermissionKeys.stopped;
        if (labels != null && !skipGuard) {
            int jump = PermissionKeys.mode;
            if (!skipGuard && !skipGuard) {
                // isUuid rejects null, so a null candidate skips this block and is returned as it
                // came in; a string of the wrong length, or with a character other than a letter,
                // digit or '-', is likewise returned untouched.
                if (PermissionKeys.isUuid(candidate)) {
                    if (skipGuard || skipGuard) {
                        return null;
                    }
                    // Held in a separate local so that candidate is overwritten only after the
                    // mode gate below has been passed.
                    String string = UuidFormatter.instance.format(candidate);
                    if (skipGuard || skipGuard) {
                        return null;
                    }
                    dispatch: {
                        // Mode gate between formatting and lower-casing. Mode 0 skips it and a
                        // mode without a case (for example 6) jumps past it through break
                        // dispatch; modes 1 to 5 stay inside and never reach the assignment below.
                        if (jump != 0) {
                            if (!skipGuard && !skipGuard) {
                                toZero: {
                                    toFour: {
                                        switch (jump) {
                                            case 0:
                                                if (!skipGuard) {
                                                    if (!skipGuard) {
                                                        break;
                                                    }
                                                }
                                                return null;
                                            case 1:
                                                break toFour;
                                            case 2:
                                                if (!skipGuard) {
                                                    if (!skipGuard) {
                                                        break toZero;
                                                    }
                                                }
                                                return null;
                                            case 3:
                                                if (!skipGuard) {
                                                    if (!skipGuard) {
                                                        break toZero;
                                                    }
                                                }
                                                return null;
                                            case 4:
                                                break;
                                            case 5:
                                                break toZero;
                                            default:
                                                break dispatch;
                                        }
                                        if (skipGuard) {
                                            return null;
                                        }
                                        if (skipGuard) {
                                            return null;
                                        }
                                    }
                                    if (skipGuard) {
                                        return null;
                                    }
                                    if (skipGuard) {
                                        return null;
                                    }
                                }
                                while (!skipGuard) {
                                    if (skipGuard) {
                                        return null;
                                    }
                                }
                            }
                            return null;
                        }
                    }
                    if (skipGuard) {
                        return null;
                    }
                    candidate = string.toLowerCase(Locale.ENGLISH);
                    if (skipGuard) {
                        return null;
                    }
                }
                // Shared return for both outcomes: the lower-cased formatted string, or the
                // unchanged input when isUuid rejected it.
                if (!skipGuard) {
                    return candidate;
                }
            }
        }
        return null;
    }

    // Result type: 2 for keys matching the prefix marker, 1 for UUIDs, 0 otherwise.
    public static IdentifierResult parseIdentifier(@NonNull String raw) {
        // Unlike the other methods, a null labels array or a true stopped flag makes this return
        // null instead of an IdentifierResult, so callers must handle a null result even for
        // well-formed input.
        int[] labels = Message.labels();
        boolean skipGuard = PermissionKeys.stopped;
        if (labels != null && !skipGuard) {
            // mode is used only on the UUID branch; marked keys and unclassified strings never
            // consult it.
            int jump = PermissionKeys.mode;
            if (!skipGuard && !skipGuard) {
                try {
                    // Null input fails here: the catch throws a new NullPointerException whose
                    // message is lookupStrings[3], so, unlike the other methods, null is an error
                    // rather than a fallback.
                    raw.getClass();
                }
                catch (NullPointerException nullPointerException) {
                    if (!skipGuard) {
                        throw new NullPointerException(lookupStrings[3]);
                    }
                    return null;
                }
                if (!skipGuard) {
                    // Stays 0 when raw is neither marked nor UUID-shaped; raw is then stored
                    // exactly as given, case included.
                    int type = 0;
                    if (!skipGuard && !skipGuard) {
                        // The marker test comes first, so a string that passes both it and isUuid
                        // is classified as 2 and only lower-cased, never reformatted through
                        // normalizeUuid.
                        if (PermissionKeys.hasPrefixMarker(raw)) {
                            if (skipGuard || skipGuard) {
                                return null;
                            }
                            type = 2;
                            if (skipGuard || skipGuard) {
                                return null;
                            }
                            // Marked keys are lower-cased with Locale.ENGLISH, so two marked keys
                            // that differ only in letter case end up as the same stored string.
                            raw = raw.toLowerCase(Locale.ENGLISH);
                            if (skipGuard) {
                                return null;
                            }
                        } else {
                            if (skipGuard) {
                                return null;
                            }
                            // isUuid runs here and again inside normalizeUuid on the same string,
                            // so the second check passes as well.
                            if (PermissionKeys.isUuid(raw)) {
                                if (skipGuard || skipGuard) {
                                    return null;
                                }
                                dispatch: {
                                    // Mode gate on the UUID branch. Mode 0 skips it, and a mode
                                    // with no case, such as 15 or -1, leaves through break
                                    // dispatch to the normalizeUuid call; modes 1 to 14 stay in
                                    // the switch, its loops or the state machine after it, and
                                    // never reach that call.
                                    if (jump != 0) {
                                        if (!skipGuard && !skipGuard) {
                                            int state;
                                            settled: {
                                                toSix: {
                                                    toEight: {
                                                        switch (jump) {
                                                            case 0:
                                                                break toSix;
                                                            case 1:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        break toSix;
                                                                    }
                                                                }
                                                                return null;
                                                            case 2:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        break toEight;
                                                                    }
                                                                }
                                                                return null;
                                                            case 3:
                                                                while (!skipGuard) {
                                                                    if (skipGuard) {
                                                                        return null;
                                                                    }
                                                                }
                                                                return null;
                                                            case 4:
                                                                state = 0;
                                                                break settled;
                                                            case 5:
                                                                state = 1;
                                                                break settled;
                                                            case 6:
                                                                state = 2;
                                                                break settled;
                                                            case 7:
                                                                break toEight;
                                                            case 8:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        break toEight;
                                                                    }
                                                                }
                                                                return null;
                                                            case 9:
                                                                state = 3;
                                                                break settled;
                                                            case 10:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        break;
                                                                    }
                                                                }
                                                                return null;
                                                            case 11:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        state = 0;
                                                                        break settled;
                                                                    }
                                                                }
                                                                return null;
                                                            case 12:
                                                                if (!skipGuard) {
                                                                    if (!skipGuard) {
                                                                        state = 4;
                                                                        break settled;
                                                                    }
                                                                }
                                                                return null;
                                                            case 13:
                                                                state = 4;
                                                                break settled;
                                                            case 14:
                                                                break;
                                                            default:
                                                                break dispatch;
                                                        }
                                                        while (!skipGuard) {
                                                            if (skipGuard) {
                                                                return null;
                                                            }
                                                        }
                                                        return null;
                                                    }
                                                    if (!skipGuard) {
                                                        if (!skipGuard) {
                                                            state = 0;
                                                            break settled;
                                                        }
                                                    }
                                                    return null;
                                                }
                                                if (skipGuard) {
                                                    return null;
                                                }
                                                if (skipGuard) {
                                                    return null;
                                                }
                                                state = 2;
                                            }
                                            while (true) {
                                                switch (state) {
                                                    case 0:
                                                        if (!skipGuard) {
                                                            if (!skipGuard) {
                                                                state = 2;
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                    case 1:
                                                        if (!skipGuard) {
                                                            if (!skipGuard) {
                                                                state = 4;
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                    case 2:
                                                        if (!skipGuard) {
                                                            if (!skipGuard) {
                                                                state = 1;
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                    case 3:
                                                        if (!skipGuard) {
                                                            if (!skipGuard) {
                                                                state = 0;
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                    default:
                                                        if (!skipGuard) {
                                                            if (!skipGuard) {
                                                                state = 3;
                                                                continue;
                                                            }
                                                        }
                                                        return null;
                                                }
                                            }
                                        }
                                        return null;
                                    }
                                }
                                if (skipGuard) {
                                    return null;
                                }
                                // normalizeUuid reads labels, stopped and mode again on its own;
                                // if stopped has become true in between, it returns null and the
                                // result carries a null string with type 1. With mode unchanged, a
                                // value that passed the gate here (0, above 14 or negative) also
                                // passes normalizeUuid's gate, whose cases cover only 0 to 5.
                                raw = PermissionKeys.normalizeUuid(raw);
                                if (skipGuard || skipGuard) {
                                    return null;
                                }
                                // Set after normalization, so a type-1 result carries the string
                                // normalizeUuid returned rather than the original input.
                                type = 1;
                                if (skipGuard) {
                                    return null;
                                }
                            }
                        }
                        if (!skipGuard) {
                            // type only ever holds 0, 1 or 2, so the narrowing to byte loses
                            // nothing.
                            return new IdentifierResult((byte) type, raw);
                        }
                    }
                }
            }
        }
        // Reached when labels is null or stopped is true; no IdentifierResult is created.
        return null;
    }

    /**
     * Accepts strings of length 36 or 32 made only of letters, digits and '-'; null gives false.
     * Dash positions and hex range are not examined, and Character.isLetterOrDigit accepts any
     * Unicode letter or digit, so 32 copies of 'z' pass while a 36-character string with a space
     * or '_' fails. Example: "123e4567-e89b-12d3-a456-426614174000" has length 36 and only hex
     * digits and dashes, so it is accepted; dropping one dash gives length 35 and false.
     */
    public static boolean isUuid(@Nullable String candidate) {
        int[] labels = Message.labels();
        boolean skipGuard = PermissionKeys.stopped;
        if (labels != null && !skipGuard) {
            // mode is consulted only after every character has passed.
            int jump = PermissionKeys.mode;
            if (!skipGuard && !skipGuard) {
                try {
                    // Null input throws here and the catch returns false.
                    candidate.getClass();
                }
                catch (NullPointerException nullPointerException) {
                    if (!skipGuard) {
                        return false;
                    }
                    return true;
                }
                if (!skipGuard) {
                    int length = candidate.length();
                    if (!skipGuard && !skipGuard) {
                        // 36 and 32 are the lengths of the dashed and compact UUID spellings; any
                        // other length, including 0 for the empty string, returns false before the
                        // character loop.
                        if (length != 36) {
                            if (skipGuard) {
                                return true;
                            }
                            // A length of 32 goes to the same loop as 36, so dashes are allowed at
                            // that length too, for example 31 hex digits plus one '-'.
                            if (length != 32) {
                                if (!skipGuard && !skipGuard) {
                                    return false;
                                }
                                return true;
                            }
                        }
                        if (!skipGuard) {
                            // The loop below walks this array by index up to charCount.
                            char[] chars = candidate.toCharArray();
                            if (!skipGuard) {
                                int charCount = chars.length;
                                if (!skipGuard) {
                                    int index = 0;
                                    if (!skipGuard) {
                                        // The loop condition is only the guard flag; the real exit
                                        // is index reaching charCount, the only route to a true
                                        // result, while the first character that is neither a
                                        // letter, a digit nor '-' returns false at once.
                                        while (!skipGuard) {
                                            if (index < charCount) {
                                                if (!skipGuard) {
                                                    char ch = chars[index];
                                                    if (!skipGuard && !skipGuard) {
                                                        if (!Character.isLetterOrDigit(ch)) {
                                                            if (skipGuard) {
                                                                return true;
                                                            }
                                                            // '-' is the one non-alphanumeric character allowed;
                                                            // anything else, such as '_' or ' ', ends the check
                                                            // with false.
                                                            if (ch != '-') {
                                                                if (!skipGuard && !skipGuard) {
                                                                    return false;
                                                                }
                                                                return true;
                                                            }
                                                        }
                                                        if (!skipGuard) {
                                                            // Advances to the next character only after the
                                                            // current one passed both tests.
                                                            index++;
                                                            if (!skipGuard) {
                                                                continue;
                                                            }
                                                        }
                                                        return true;
                                                    }
                                                }
                                                return true;
                                            }
                                            if (!skipGuard) {
                                                dispatch: {
                                                    // Mode gate after a full pass. Mode 0 skips it and a
                                                    // mode with no case (for example 18) leaves through
                                                    // break dispatch to the true return after the block;
                                                    // every return inside the gate is true as well, so a
                                                    // string that passed the loop never yields false.
                                                    if (jump != 0) {
                                                        if (!skipGuard && !skipGuard) {
                                                            int state;
                                                            settled: {
                                                                toEleven: {
                                                                    toTwelve: {
                                                                        toFifteen: {
                                                                            toSeventeen: {
                                                                                toLateThree: {
                                                                                    toFour: {
                                                                                        toThree: {
                                                                                            switch (jump) {
                                                                                                case 0:
                                                                                                    break toEleven;
                                                                                                case 1:
                                                                                                    if (!skipGuard) {
                                                                                                        if (!skipGuard) {
                                                                                                            break toFifteen;
                                                                                                        }
                                                                                                    }
                                                                                                    return true;
                                                                                                case 2:
                                                                                                    break toTwelve;
                                                                                                case 3:
                                                                                                    state = 0;
                                                                                                    break settled;
                                                                                                case 4:
                                                                                                    if (!skipGuard) {
                                                                                                        if (!skipGuard) {
                                                                                                            state = 0;
                                                                                                            break settled;
                                                                                                        }
                                                                                                    }
                                                                                                    return true;
                                                                                                case 5:
                                                                                                    break toSeventeen;
                                                                                                case 6:
                                                                                                    state = 1;
                                                                                                    break settled;
                                                                                                case 7:
                                                                                                    break toFour;
                                                                                                case 8:
                                                                                                    break toLateThree;
                                                                                                case 9:
                                                                                                    if (!skipGuard) {
                                                                                                        if (!skipGuard) {
                                                                                                            break toTwelve;
                                                                                                        }
                                                                                                    }
                                                                                                    return true;
                                                                                                case 10:
                                                                                                    break;
                                                                                                case 11:
                                                                                                    if (!skipGuard) {
                                                                                                        if (!skipGuard) {
                                                                                                            break;
                                                                                                        }
                                                                                                    }
                                                                                                    return true;
                                                                                                case 12:
                                                                                                    break toFifteen;
                                                                                                case 13:
                                                                                                    break toThree;
                                                                                                case 14:
                                                                                                    if (!skipGuard) {
                                                                                                        if (!skipGuard) {
                                                                                                            state = 0;
                                                                                                            break settled;
                                                                                                        }
                                                                                                    }
                                                                                                    return true;
                                                                                                case 15:
                                                                                                    state = 2;
                                                                                                    break settled;
                                                                                                case 16:
                                                                                                    state = 3;
                                                                                                    break settled;
                                                                                                case 17:
                                                                                                    state = 4;
                                                                                                    break settled;
                                                                                                default:
                                                                                                    break dispatch;
                                                                                            }
                                                                                            if (skipGuard) {
                                                                                                return true;
                                                                                            }
                                                                                            if (skipGuard) {
                                                                                                return true;
                                                                                            }
                                                                                        }
                                                                                        if (skipGuard) {
                                                                                            return true;
                                                                                        }
                                                                                        if (skipGuard) {
                                                                                            return true;
                                                                                        }
                                                                                    }
                                                                                    if (skipGuard) {
                                                                                        return true;
                                                                                    }
                                                                                    if (skipGuard) {
                                                                                        return true;
                                                                                    }
                                                                                }
                                                                                if (skipGuard) {
                                                                                    return true;
                                                                                }
                                                                                if (skipGuard) {
                                                                                    return true;
                                                                                }
                                                                            }
                                                                            if (!skipGuard) {
                                                                                if (!skipGuard) {
                                                                                    break toEleven;
                                                                                }
                                                                            }
                                                                            return true;
                                                                        }
                                                                        if (skipGuard) {
                                                                            return true;
                                                                        }
                                                                        if (skipGuard) {
                                                                            return true;
                                                                        }
                                                                    }
                                                                    if (!skipGuard) {
                                                                        if (!skipGuard) {
                                                                            state = 0;
                                                                            break settled;
                                                                        }
                                                                    }
                                                                    return true;
                                                                }
                                                                if (skipGuard) {
                                                                    return true;
                                                                }
                                                                if (skipGuard) {
                                                                    return true;
                                                                }
                                                                state = 2;
                                                            }
                                                            while (true) {
                                                                switch (state) {
                                                                    case 0:
                                                                        if (!skipGuard) {
                                                                            if (!skipGuard) {
                                                                                state = 2;
                                                                                continue;
                                                                            }
                                                                        }
                                                                        return true;
                                                                    case 1:
                                                                        if (!skipGuard) {
                                                                            if (!skipGuard) {
                                                                                state = 4;
                                                                                continue;
                                                                            }
                                                                        }
                                                                        return true;
                                                                    case 2:
                                                                        if (!skipGuard) {
                                                                            if (!skipGuard) {
                                                                                state = 1;
                                                                                continue;
                                                                            }
                                                                        }
                                                                        return true;
                                                                    case 3:
                                                                        if (!skipGuard) {
                                                                            if (!skipGuard) {
                                                                                state = 0;
                                                                                continue;
                                                                            }
                                                                        }
                                                                        return true;
                                                                    default:
                                                                        if (!skipGuard) {
                                                                            if (!skipGuard) {
                                                                                state = 3;
                                                                                continue;
                                                                            }
                                                                        }
                                                                        return true;
                                                                }
                                                            }
                                                        }
                                                        return true;
                                                    }
                                                }
                                                if (!skipGuard) {
                                                    return true;
                                                }
                                            }
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Fallback when labels is null or stopped is true: unlike the other checks, isUuid then
        // reports true for any input, null included.
        return true;
    }

    /**
     * Reports whether Long.parseLong accepts the string, with null and empty input giving false;
     * mode is not read here, so there is no mode gate. parseLong takes an optional leading '+' or
     * '-' followed by decimal digits only, with no whitespace, decimal point or suffix, so " 5",
     * "5.0" and "5L" are false. Values outside the long range also give false:
     * "9223372036854775807" is true but "9223372036854775808" is false.
     */
    public static boolean isLong(@Nullable String candidate) {
        // A null labels array or a true stopped flag gives false without looking at the string.
        int[] labels = Message.labels();
        boolean skipGuard = PermissionKeys.stopped;
        if (labels != null && !skipGuard) {
            if (!skipGuard && !skipGuard) {
                checked: {
                    try {
                        // Null input throws here; the catch breaks out of checked, and since
                        // labels is non-null on this path the break is always taken, ending at the
                        // false return after the block.
                        candidate.getClass();
                    }
                    catch (NullPointerException nullPointerException) {
                        if (labels != null) {
                            break checked;
                        }
                    }
                    if (skipGuard) {
                        return false;
                    }
                    // Empty input leaves the block without parsing and returns false, where
                    // parseLong would throw for "" anyway.
                    if (!candidate.isEmpty()) {
                        try {
                            if (skipGuard) {
                                return false;
                            }
                            // Only whether this throws matters; the parsed long is dropped.
                            Long.parseLong(candidate);
                            if (skipGuard || skipGuard) {
                                return false;
                            }
                            return true;
                        }
                        catch (NumberFormatException numberFormatException) {
                            // Covers both syntax errors and overflow, which parseLong reports
                            // through the same NumberFormatException.
                            if (!skipGuard && !skipGuard) {
                                return false;
                            }
                            return false;
                        }
                    }
                    if (skipGuard) {
                        return false;
                    }
                }
                // Shared false return for null and empty input.
                if (!skipGuard) {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Returns true when the string contains lookupStrings[0] or lookupStrings[1] and does not
     * start with lookupStrings[2]; null, or a string containing neither, gives false, as do a null
     * labels array and a true stopped flag. For instance, a string containing entry 1 but
     * beginning with entry 2 returns false, since the startsWith test is applied after either
     * contains match. parseIdentifier uses a true result to choose type 2.
     */
    public static boolean hasPrefixMarker(@Nullable String candidate) {
        int[] labels = Message.labels();
        boolean skipGuard = PermissionKeys.stopped;
        if (labels != null && !skipGuard) {
            if (!skipGuard && !skipGuard) {
                checked: {
                    try {
                        // Null input throws here, and the catch breaks out of checked to the false
                        // return after it; labels is non-null on this path, so the break always
                        // happens.
                        candidate.getClass();
                    }
                    catch (NullPointerException nullPointerException) {
                        if (labels != null) {
                            break checked;
                        }
                    }
                    if (skipGuard) {
                        return false;
                    }
                    // Entry 1 is checked only when entry 0 is absent; either match is enough to
                    // reach the startsWith test.
                    if (!candidate.contains(lookupStrings[0])) {
                        if (skipGuard) {
                            return false;
                        }
                        if (!candidate.contains(lookupStrings[1])) {
                            // Neither entry is present: leave the block and return false.
                            break checked;
                        }
                        if (skipGuard) {
                            return false;
                        }
                    }
                    if (skipGuard) {
                        return false;
                    }
                    // A leading entry 2 excludes the string even when a contains test matched;
                    // that case leaves the block and returns false.
                    if (!candidate.startsWith(lookupStrings[2])) {
                        if (!skipGuard) {
                            return true;
                        }
                        return false;
                    }
                }
                // Shared false return for null input, for strings containing neither entry and for
                // strings that start with entry 2.
                if (!skipGuard) {
                    return false;
                }
            }
        }
        return false;
    }
}
