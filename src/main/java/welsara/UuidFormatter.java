package welsara;

final class UuidFormatter {
    static final UuidFormatter instance = new UuidFormatter();

    String format(String id) {
        if (id.length() != 32) {
            return id;
        }
        return id.substring(0, 8) + '-' + id.substring(8, 12) + '-' + id.substring(12, 16) + '-' + id.substring(16, 20) + '-' + id.substring(20);
    }
}
