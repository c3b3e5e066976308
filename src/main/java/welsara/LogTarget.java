package welsara;

interface LogTarget {
}
