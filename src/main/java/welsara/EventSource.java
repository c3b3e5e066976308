package welsara;

interface EventSource extends Listener3 {
}
