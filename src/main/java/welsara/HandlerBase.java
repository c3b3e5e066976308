package welsara;

class HandlerBase {
}
