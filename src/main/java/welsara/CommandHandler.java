package welsara;

import java.util.Collection;
import java.util.List;

interface CommandHandler {
    int resolveCode(BaseCommand source, String[] args, Collection candidates);

    CharSequence getDescription();

    Plugin3 getContainer();

    void execute(CommandSender2 sender, String[] args, String label);

    void dispatch(CommandContext context, String[] args, List output, BaseCommand source);
}
