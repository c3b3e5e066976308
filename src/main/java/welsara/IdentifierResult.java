package welsara;

final class IdentifierResult {
    private final byte type;
    private final String value;

    IdentifierResult(byte type, String value) {
        this.type = type;
        this.value = value;
    }

    byte getType() {
        return this.type;
    }

    String getValue() {
        return this.value;
    }
}
