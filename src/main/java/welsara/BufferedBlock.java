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
    public ShortValue getSecondarySize()
    {
        return ((this.secondaryData == null) ? this.getPrimarySize() : new ShortValue(this.secondaryData.length));
    }


    @Override
    public byte[] getSecondaryBytes()
    {
        return ((this.secondaryData == null) ? this.getPrimaryBytes() : ByteUtils.copyBytes(this.secondaryData));
    }


    @Override
    public ShortValue getPrimarySize()
    {
        return new ShortValue((this.primaryData == null) ? 0 : this.primaryData.length);
    }


    @Override
    public void setPrimaryData(byte[] data, int offset, int length)
    {
        this.primaryData = Arrays.copyOfRange(data, offset, offset + length);
    }


    @Override
    public ShortValue getDefaultSize()
    {
        return BufferedBlock.defaultSize;
    }


    @Override
    public void setSecondaryData(byte[] sourceBuf, int start, int length)
    {
        this.secondaryData = Arrays.copyOfRange(sourceBuf, start, start + length);

        // Without primary data, the secondary bytes serve for both.
        if (this.primaryData == null)
        {
            this.setPrimaryData(sourceBuf, start, length);
        }
    }


    @Override
    public byte[] getPrimaryBytes()
    {
        return ByteUtils.copyBytes(this.primaryData);
    }

}
