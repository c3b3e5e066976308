package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

abstract class ArrayFunctions {
    static boolean contains(Object[] items, Object value) {
        return Arrays.asList(items).contains(value);
    }

    static Object first(Object[] items) {
        if (items.length == 0) {
            throw new java.util.NoSuchElementException();
        }
        return items[0];
    }

    static Object last(Object[] items) {
        if (items.length == 0) {
            throw new java.util.NoSuchElementException();
        }
        return items[items.length - 1];
    }

    static Object getOrNull(Object[] items, int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    static List toList(Object[] items) {
        return new ArrayList(Arrays.asList(items));
    }

    static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit,
            CharSequence truncated, Event transform, int mask, Object marker) {
        return ArgumentList.join(items, separator, prefix, postfix, limit, truncated, transform, mask, marker);
    }
}
