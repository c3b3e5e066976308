package welsara;

import java.util.ArrayList;

final class StringListCollector extends AbstractCondition implements CompiledLambda {
    protected final ArrayList list;
    private static String[] messages;

    static {
        initMessages();
    }

    @Override
    public Object apply(Object obj) {
        addEntry((String) obj);
        return UnitValue.instance;
    }

    private static final void initMessages() {
        messages = new String[]{StringCipher.decode("", -598635563)};
    }

    StringListCollector(ArrayList arrayList) {
        super(1);
        this.list = arrayList;
    }

    public final void addEntry(String str) {
        Checks.checkNotNullParameter(str, messages[0]);
        this.list.add(str);
    }
}
