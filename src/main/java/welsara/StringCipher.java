package welsara;

// The strings of this code are hidden and stay hidden: no decoding is done here.
// decode and decrypt return a stand-in token made from the key alone, the key in decimal,
// so that distinct hidden strings stay distinct.
final class StringCipher {
    private static boolean toggled;

    static String decode(String text, int key) {
        return String.valueOf(key);
    }

    static String decrypt(String text, int key) {
        return String.valueOf(key);
    }

    static boolean isToggled() {
        return toggled;
    }

    static void setToggled(boolean value) {
        toggled = value;
    }
}
