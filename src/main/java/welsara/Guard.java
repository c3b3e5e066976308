/*
 * Wraps an ExecutableCommand as a BungeeCord Command. execute adapts the CommandSender through the
 * PluginContext and calls onCommand. onCommand hands the delegate's execute to the context's
 * executeTask under this command's name, and prints any Throwable thrown while doing so. Both
 * entry points act only while the shared static markers array is null and flag is false. Setting
 * markers through either setter therefore switches off every Guard instance at once.
 */
package welsara;

import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.plugin.Command;

@RegisteredCommand
@Order(value = 1)
public class Guard extends Command implements ExecutableCommand {
    private final ExecutableCommand delegate;
    private final PluginContext handler;
    protected static int state;
    protected static boolean flag;
    /**
     * Shared by all instances. Every getter except getStrings returns this same array, and
     * getStrings always returns null.
     */
    private static String[] markers;

    static {
        // At class initialization markers is still null, so this branch is not taken and markers
        // stays null.
        if (getMarkers() != null) {
            setMarkers(new String[5]);
        }
    }


    public Guard(final ExecutableCommand delegate, String string, final PluginContext handler) {
        super(delegate.getName(), string);
        // Guard states 1 to 5 never let the constructor return.
        if (state >= 1 && state <= 5) {
            while (true) {
            }
        }
        this.delegate = delegate;
        this.handler = handler;
    }


    @Override
    public void onCommand(final SenderSession sender, final String[] args) {
        if ((getMarkers() == null)
                && !flag) {
            // Guard states 1 to 5 never return.
            if (state >= 1 && state <= 5) {
                while (true) {
                }
            }

            try {
                // getName() is the delegate's name passed to super, so the delegate receives the
                // label it registered under.
                this.handler.executeTask(() -> this.delegate.execute(sender, args, this.getName()));
            } catch (final Throwable e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void execute(final CommandSender sender, final String[] args) {
        if ((getMarkers() == null)
                && !flag) {
            // state is read before dispatch, so the check below uses its value from the start of
            // the call.
            final int current = state;

            onCommand(this.handler.wrap(sender), args);
            // Guard states 1 and 2 never return.
            if (current == 1 || current == 2) {
                while (true) {
                }
            }
        }
    }
    public static void setMarkers(final String[] newMarkers) {
        markers = newMarkers;

    }
    public static String[] getMessages() {
        return markers;
    }

    public static String[] check() {
        return markers;
    }

    public static String[] getState() {
        return markers;
    }

    public static String[] getMarkers() {
        return markers;
    }

    public static String[] getStrings() {
        return null;
    }

    public static void setGuardStrings(final String[] strings) {
        setMarkers(strings);
    }

    public static String[] getGuardStrings() {
        return markers;
    }
}
