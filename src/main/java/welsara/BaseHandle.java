package welsara;

interface BaseHandle {
}
