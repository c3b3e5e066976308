package welsara;

interface CollectionMarker {
}
