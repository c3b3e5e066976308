package welsara;

class GdAdapter {
}
