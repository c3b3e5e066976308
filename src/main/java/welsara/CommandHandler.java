package welsara;

import java.util.Collection;
import java.util.List;

interface CommandHandler {
    int resolveCode(BaseCommand source, String[] args, Collection candidates);

    CharSequence getDescription();

    void dispatch(CommandContext context, String[] args, List output, BaseCommand source);
}
