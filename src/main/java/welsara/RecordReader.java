package welsara;

import java.nio.charset.StandardCharsets;

// Reads a tar header's sparse entries: an offset and a size, each an octal number in 12 bytes, and a one-byte flag.
final class RecordReader {
    private RecordReader() {
    }

    static SparseExtent readRecord(byte[] buffer, int offset) {
        return new SparseExtent(readOctal(buffer, offset), readOctal(buffer, offset + 12));
    }

    static boolean readFlag(byte[] buffer, int offset) {
        return buffer[offset] == 1;
    }

    private static long readOctal(byte[] buffer, int offset) {
        String digits = new String(buffer, offset, 12, StandardCharsets.US_ASCII).trim();
        return digits.isEmpty() ? 0L : Long.parseLong(digits, 8);
    }
}
