package welsara;

interface EventSource extends NamedCallable {
}
