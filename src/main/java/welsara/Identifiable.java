package welsara;

interface Identifiable extends BaseHandle {
}
