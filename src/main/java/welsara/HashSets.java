package welsara;

import java.util.Collections;
import java.util.HashSet;

final class HashSets {

    @SafeVarargs
    public static final HashSet fromArray(Object... array) {
        HashSet set = new HashSet<>(array.length);
        Collections.addAll(set, array);
        return set;
    }
}
