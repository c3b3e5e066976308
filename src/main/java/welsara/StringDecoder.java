package welsara;

// The strings of this code are hidden and stay hidden: no decoding is done here.
// decode returns a stand-in token made from the key alone, the key in decimal,
// so that distinct hidden strings stay distinct.
final class StringDecoder {
    static String decode(String text, int key) {
        return String.valueOf(key);
    }
}
