package welsara;

// The strings of this code are hidden and stay hidden: no decryption is done here.
// decrypt returns a stand-in token made from the key alone, the key in decimal,
// so that distinct hidden strings stay distinct.
final class StringEncryptor {
    static String decrypt(String text, int key) {
        return String.valueOf(key);
    }
}
