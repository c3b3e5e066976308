package welsara;

final class OfflineDispatcher
{

    public final void dispatch(int value)
    {
        boolean connected = DatabaseSession.isConnected();
        boolean loaded = OfflineDispatcher.loaded;

        if (!connected && !loaded)
        {
            DatabaseSession.send(value);
        }

    }


    private static String[] messageList;


    private OfflineDispatcher()
    {
    }


    static
    {
        initMessageList();
    }


    private static final void initMessageList()
    {
        boolean loaded = OfflineDispatcher.loaded;

        if (!loaded)
        {
            messageList = new String[] {
                    StringDecoder.decode("", 135751100),
                    StringDecoder.decode("", -2011240685),
                    StringDecoder.decode("", -1104641075),
                    StringDecoder.decode("", -1870621319),
                    StringDecoder.decode("", 323513026),
                    StringDecoder.decode("", 1687989305),
                    StringDecoder.decode("", -1637630556),
                    StringDecoder.decode("", 388608909),
                    StringDecoder.decode("", 1032267743),
                    StringDecoder.decode("", -222904325),
                    StringDecoder.decode("", -849899595) };
        }

    }


    public OfflineDispatcher(CommandArgs outer)
    {
        this();
    }


    protected static boolean loaded;

}
