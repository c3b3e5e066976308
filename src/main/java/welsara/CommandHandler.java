/*
 * Contract for command handlers: resolve an int code from a source command, arguments and
 * candidates, execute for a sender, dispatch into an output list, and expose a description and
 * plugin context.
 */
package welsara;

import java.util.Collection;
import java.util.List;

interface CommandHandler {
    int resolveCode(BaseCommand source, String[] args, Collection candidates);

    CharSequence getDescription();

    PluginContext getContainer();

    void execute(SenderSession sender, String[] args, String label);

    void dispatch(CommandContext context, String[] args, List output, BaseCommand source);
}
