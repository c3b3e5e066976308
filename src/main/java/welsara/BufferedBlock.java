package welsara;

import java.util.Arrays;

final class BufferedBlock implements ExtraDataField
{

    private static final ShortValue defaultSize = new ShortValue(44225);

    private byte[] primaryData;

    private byte[] secondaryData;


    public BufferedBlock()
    {
    }


    @Override
    public ShortValue getCentralDirectoryLength()
    {
        return ((this.secondaryData == null) ? this.getLocalFileDataLength() : new ShortValue(this.secondaryData.length));
    }


    @Override
    public byte[] getCentralDirectoryData()
    {
        return ((this.secondaryData == null) ? this.getLocalFileDataData() : Bytes.copy(this.secondaryData));
    }


    @Override
    public ShortValue getLocalFileDataLength()
    {
        return new ShortValue((this.primaryData == null) ? 0 : this.primaryData.length);
    }


    @Override
    public void parseLocalFileData(byte[] data, int offset, int length)
    {
        this.primaryData = Arrays.copyOfRange(data, offset, offset + length);
    }


    @Override
    public ShortValue getHeaderId()
    {
        return BufferedBlock.defaultSize;
    }


    @Override
    public void parseCentralDirectoryData(byte[] sourceBuf, int start, int length)
    {
        this.secondaryData = Arrays.copyOfRange(sourceBuf, start, start + length);

        // Without primary data, the secondary bytes serve for both.
        if (this.primaryData == null)
        {
            this.parseLocalFileData(sourceBuf, start, length);
        }
    }


    @Override
    public byte[] getLocalFileDataData()
    {
        return Bytes.copy(this.primaryData);
    }

}
