package welsara;

interface CombinedInterface extends NamedCallable, BaseHandle {
}
