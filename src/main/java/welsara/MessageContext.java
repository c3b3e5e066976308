package welsara;

interface MessageContext {
}
