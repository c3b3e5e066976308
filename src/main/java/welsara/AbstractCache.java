package welsara;

class AbstractCache {
}
