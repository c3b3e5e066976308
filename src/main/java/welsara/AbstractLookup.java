package welsara;

class AbstractLookup {
}
