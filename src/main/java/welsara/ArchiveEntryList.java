package welsara;

interface ArchiveEntryList {
}
