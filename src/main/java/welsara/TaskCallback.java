package welsara;

final class TaskCallback implements Runnable
{

    protected final ReconnectTask owner;

    private static String[] messages;

    protected static int count;

    protected static boolean loaded;


    static
    {
        initMessages();
    }


    private static final void initMessages()
    {
        boolean loaded = TaskCallback.loaded;

        if (!loaded)
        {
            messages = new String[] { StringDecoder.decode("", -1474509572) };
        }

    }


    @Override
    public void run()
    {
        String message = AbortSignal.getMarker();
        boolean loaded = TaskCallback.loaded;

        if (message == null && !loaded)
        {
            owner.connection.getCommands().findEntry(messages[0])
                    .execute(owner.connection.getConsole(), new String[] { ScheduledTaskRunner.label, owner.key });
        }

    }


    TaskCallback(ReconnectTask outer)
    {
        AbortSignal.getMarker();

        // Counts 1 and 2 never leave the selector loop.
        if (count == 1 || count == 2)
        {
            while (true)
            {
            }
        }

        owner = outer;
    }

}
