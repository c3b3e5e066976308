package welsara;

interface ValueObject {
}
