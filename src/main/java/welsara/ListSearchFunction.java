package welsara;

import java.util.List;
import kotlin.text.StringsKt;

final class ListSearchFunction extends AbstractCondition implements BinaryFunction {
    protected final boolean ignoreCase;
    protected final List items;
    private static String[] messages;

    static {
        initMessages();
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        return findMatch((CharSequence) obj, ((Number) obj2).intValue());
    }

    private static final void initMessages() {
        messages = new String[]{StringCipher.decode("", 1161704826)};
    }

    ListSearchFunction(List items, boolean z) {
        super(2);
        this.items = items;
        this.ignoreCase = z;
    }

    public final KeyValuePair findMatch(CharSequence arg, int level) {
        Checks.checkNotNullParameter(arg, messages[0]);
        kotlin.Pair findMatch = StringsKt.findAnyOf(arg, this.items, level, this.ignoreCase);
        if (findMatch != null) {
            return PairFactory.of(findMatch.getFirst(), ((String) findMatch.getSecond()).length());
        }
        return null;
    }
}
