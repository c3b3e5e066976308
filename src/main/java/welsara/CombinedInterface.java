package welsara;

interface CombinedInterface extends Listener3, BaseHandle {
}
