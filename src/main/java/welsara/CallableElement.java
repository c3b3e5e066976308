package welsara;

interface CallableElement {
}
