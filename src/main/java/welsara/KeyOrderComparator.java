package welsara;

import java.util.Comparator;

final class KeyOrderComparator implements Comparator {
    protected final ArchiveEntryList keyFunction;

    KeyOrderComparator(final ArchiveEntryList keyFunction) {
        this.keyFunction = keyFunction;
    }


    public int compareKeys(final ArchiveEntryRecord s1, final ArchiveEntryRecord s2) {
        if (s1.getLinkName() != null && s2.getLinkName() != null) {
            return s1.getLinkName().compareTo(s2.getLinkName());
        }
        return Integer.MAX_VALUE;

    }


    @Override
    public int compare(final Object o1, final Object o2) {
        return compareKeys((ArchiveEntryRecord) o1, (ArchiveEntryRecord) o2);
    }
}
