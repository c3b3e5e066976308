package welsara;

import java.util.Iterator;

interface IteratorProvider {
    Iterator iterator();
}
