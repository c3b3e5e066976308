package welsara;

// The strings of this code are hidden and stay hidden: no decoding is done here.
// decode returns a stand-in token made from the key alone, the key in decimal,
// so that distinct hidden strings stay distinct.
final class StringDecoder {
    static String decode(String text, int key) {
        return String.valueOf(key);
    }

    // Colour codes written with '&' become the chat's own.
    static String translate(String text) {
        return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes('&', text);
    }

    private static boolean active;

    static boolean shouldReset() {
        return false;
    }

    static boolean isActive() {
        return active;
    }

    static void setActive(boolean value) {
        active = value;
    }

    static boolean isReady() {
        return true;
    }

    static void check(boolean value) {
    }
}
