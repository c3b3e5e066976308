package welsara;

final class MessageLookup {
    MessageLookup(Object marker) {
    }

    String lookup(String text, String key, Object value) {
        return text.replace(key, String.valueOf(value));
    }
}
