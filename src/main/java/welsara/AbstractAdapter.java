package welsara;

class AbstractAdapter {
}
