/*
 * Zip extra field that carries no payload: its header id is 51966, and it reports zero lengths and
 * one shared empty array for both the local and the central form.
 */
package welsara;

import java.util.zip.ZipException;

final class JarMarker implements ExtraDataField {
    private static final ShortValue HEADER_ID = new ShortValue(51966);
    private static final ShortValue ZERO_ID = new ShortValue(0);
    private static final byte[] EMPTY_DATA = new byte[0];
    /**
     * One object can serve every entry because the class holds no per-instance state.
     */
    private static final JarMarker INSTANCE = new JarMarker();

    @Override
    public ShortValue getHeaderId() {
        return HEADER_ID;
    }

    @Override
    public void parseLocalFileData(byte[] data, int offset, int length) throws ZipException {
        // Local parsing reuses the central check, so both forms throw ZipException for any
        // non-zero length, for example 4. Length 0 ignores the array and the offset.
        this.parseCentralDirectoryData(data, offset, length);
    }

    @Override
    public byte[] getLocalFileDataData() {
        return EMPTY_DATA;
    }

    @Override
    public ShortValue getCentralDirectoryLength() {
        return ZERO_ID;
    }

    @Override
    public ShortValue getLocalFileDataLength() {
        return ZERO_ID;
    }

    public JarMarker() {
    }

    @Override
    public void parseCentralDirectoryData(byte[] data, int offset, int length) throws ZipException {
        if (length != 0) {
            throw new ZipException("JarMarker doesn't expect any data");
        }
    }

    @Override
    public byte[] getCentralDirectoryData() {
        return EMPTY_DATA;
    }
}
