package welsara;

interface Listener2 {
    static int getValue() {
        return 0;
    }

    static int getLevel() {
        return 0;
    }
}
