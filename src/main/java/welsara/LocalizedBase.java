package welsara;

class LocalizedBase {
}
