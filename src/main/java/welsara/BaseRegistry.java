package welsara;

abstract class BaseRegistry extends RuntimeException {
}
