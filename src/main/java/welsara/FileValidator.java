/*
 * Reads fixed-offset integers from a byte buffer through ByteArrayLongs and checks a header. The
 * int at offset 24 must equal 60012, and the int at offset 28 must match a checksum computed over
 * up to 256 ints from the start of the buffer.
 */
package welsara;

import java.nio.charset.CharacterCodingException;
import java.util.Arrays;

final class FileValidator {
    public static final boolean hasValidHeader(byte[] buffer) {
        int format = readInt(buffer, 24);
        return format == 60012 && readInt(buffer, 28) == computeChecksum(buffer) ? true : false;
    }

    public static final int readUnsignedShort(byte[] buffer, int offset) {
        return (int) ByteArrayLongs.readLong(buffer, offset, 2);
    }

    public static final int computeChecksum(byte[] buffer) {
        int[] key = Lists.getKeys();
        int sum = 0;

        int[] marker = key;

        for (int index = 0; index < 256; ++index) {
            int value = readInt(buffer, index * 4);
            sum += value;
            // When Lists.getKeys() returns null, only the int at offset 0 is summed.
            if (marker == null) {
                break;
            }
        }

        int total = sum;
        int trailer = readInt(buffer, 28);
        // The stored checksum is removed so the field does not count itself, and int overflow
        // wraps. For example, a sum of 1000 with a trailer of 200 gives 84446 - 800 = 83646.
        sum = total - trailer;
        int checksum = 84446 - sum;
        return checksum;
    }

    static final String decodeString(ByteDecoder decoder, byte[] buffer, int start, int length)
            throws CharacterCodingException {
        // copyOfRange pads with zeros if start + length runs past the buffer end.
        byte[] slice = Arrays.copyOfRange(buffer, start, start + length);
        String result = decoder.decode(slice);
        return result;
    }

    public static final long readLong(byte[] buffer, int offset) {
        return ByteArrayLongs.readLong(buffer, offset, 8);
    }

    public static final int readInt(byte[] buffer, int offset) {
        return (int) ByteArrayLongs.readLong(buffer, offset, 4);
    }
}
