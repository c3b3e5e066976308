package welsara;

import java.nio.charset.CharacterCodingException;

final class Filter
{

    private long createdAt;

    private long expiresAt;

    private int type;

    private String playerName;

    private int size;

    private String ip;

    private String serverName;

    private String worldName;

    private int flags;

    private int priority;

    private int revision;


    Filter(byte[] data, ByteDecoder decoder) throws CharacterCodingException
    {
        createdAt = 1000L * FileValidator.readInt(data, 4);
        expiresAt = 1000L * FileValidator.readInt(data, 8);
        type = FileValidator.readInt(data, 12);
        playerName = FileValidator.decodeString(decoder, data, 676, 16).trim();
        size = FileValidator.readInt(data, 692);
        ip = FileValidator.decodeString(decoder, data, 696, 64).trim();
        serverName = FileValidator.decodeString(decoder, data, 760, 64).trim();
        worldName = FileValidator.decodeString(decoder, data, 824, 64).trim();
        flags = FileValidator.readInt(data, 888);
        priority = FileValidator.readInt(data, 892);
        revision = FileValidator.readInt(data, 896);
    }


    public String getServerName()
    {
        return serverName;
    }


    public boolean isCancelled()
    {
        if ((flags & 0x80) == 128)
        {
            return true;
        }

        return false;
    }


    public String getWorldName()
    {
        return worldName;
    }


    @Override
    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }

        if (other != null && other.getClass().equals(getClass()))
        {
            Filter filter = (Filter) other;

            if (createdAt != filter.createdAt)
            {
                return false;
            }

            if (getWorldName() != null && getWorldName().equals(filter.getWorldName()))
            {
                if (getServerName() != null && getServerName().equals(filter.getServerName()))
                {
                    return true;
                }

                return false;
            }

            return false;
        }

        return false;
    }


    public int getRevision()
    {
        return revision;
    }


    @Override
    public int hashCode()
    {
        int base = 17;

        if (playerName != null)
        {
            base = playerName.hashCode();
        }

        int h = (int) (base + 31L * createdAt);

        if (worldName != null)
        {
            h = 31 * worldName.hashCode() + 17;
        }

        if (serverName != null)
        {
            h = 31 * serverName.hashCode() + 17;
        }

        return h;
    }

}
