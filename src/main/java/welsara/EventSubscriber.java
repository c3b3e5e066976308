package welsara;

interface EventSubscriber {
}
