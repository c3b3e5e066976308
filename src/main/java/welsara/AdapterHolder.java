package welsara;

final class AdapterHolder {
    static Messenger[] guards() {
        return new Messenger[0];
    }
}
