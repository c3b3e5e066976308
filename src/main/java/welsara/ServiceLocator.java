package welsara;

final class ServiceLocator
{

    protected static final EventSource[] handlers;

    private static String[] names;

    protected static int state;

    protected static boolean ready;


    static
    {
        boolean loaded = ready;
        EventSource[] sources = null;

        if (!loaded)
        {
            initNames();

            ReflectiveBinding place = new DelegatingInvoker((Resolver) ReflectionFactory.getKotlinClass(ServiceLocator.class), names[0],
                    names[1]);

            sources = new EventSource[] { (EventSource) ReflectionFactory.getKotlinProperty(place) };
        }

        handlers = sources;

    }


    private ServiceLocator()
    {
    }


    public ServiceLocator(CommandArgs outer)
    {
        this();
    }


    private static final void initNames()
    {
        boolean loaded = ready;

        if (!loaded)
        {
            names = new String[] {
                    StringDecoder.decode("", 523193493),
                    StringDecoder.decode("", -1552294900) };
        }

    }


    public static final Object fetch(ServiceLocator locator)
    {
        int[] tuple = FlowState.getTable();
        boolean loaded = ready;

        if (tuple == null || loaded)
        {
            return null;
        }

        return locator.resolve();
    }


    private final Object resolve()
    {
        int[] tuple = FlowState.getTable();
        boolean loaded = ready;

        if (tuple != null && !loaded)
        {
            // States 1 and 2 never leave the selector loop.
            if (state == 1 || state == 2)
            {
                while (true)
                {
                }
            }

            CacheMap tracker = ChatPacketListener.getPacketFilter();

            return tracker.getValue();
        }

        return null;
    }

}
