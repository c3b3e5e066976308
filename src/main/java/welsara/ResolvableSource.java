package welsara;

interface ResolvableSource {
}
