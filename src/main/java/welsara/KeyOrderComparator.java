/*
 * Orders ArchiveEntryRecord objects by link name in natural String order, with null link names
 * last and two null names comparing equal.
 */
package welsara;

import java.util.Comparator;

final class KeyOrderComparator implements Comparator {
    protected final ArchiveEntryList keyFunction;

    KeyOrderComparator(final ArchiveEntryList keyFunction) {
        this.keyFunction = keyFunction;
    }


    public int compareKeys(final ArchiveEntryRecord s1, final ArchiveEntryRecord s2) {
        // an entry without a link name comes after those with one
        return Comparator.nullsLast(Comparator.<String>naturalOrder()).compare(s1.getLinkName(), s2.getLinkName());

    }


    @Override
    public int compare(final Object o1, final Object o2) {
        // This is a raw Comparator, so an argument of any other type fails here with a
        // ClassCastException.
        return compareKeys((ArchiveEntryRecord) o1, (ArchiveEntryRecord) o2);
    }
}
