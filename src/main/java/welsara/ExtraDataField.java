package welsara;

import java.util.zip.ZipException;

interface ExtraDataField {
   ShortValue getHeaderId();

   ShortValue getLocalFileDataLength();

   ShortValue getCentralDirectoryLength();

   byte[] getLocalFileDataData();

   byte[] getCentralDirectoryData();

   void parseLocalFileData(byte[] data, int offset, int length) throws ZipException;

   void parseCentralDirectoryData(byte[] data, int offset, int length) throws ZipException;
}
