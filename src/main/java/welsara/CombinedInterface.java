package welsara;

interface CombinedInterface extends SecondaryHandle, BaseHandle {
}
