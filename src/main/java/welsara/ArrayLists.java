package welsara;

import java.util.ArrayList;
import java.util.Iterator;

final class ArrayLists {
    public static final ArrayList newList() {
        return new ArrayList();
    }

    public static final ArrayList fromIterator(Iterator items) {
        ArrayList list = newList();
        IteratorUtils.addAll(list, items);
        return list;
    }
}
