package welsara;

import java.util.zip.ZipException;

interface ZipCodec
{

    ExtraDataField decodeBlock(byte[] data, int offset, int length, boolean localHeader, int expectedLength)
            throws ZipException;

}
