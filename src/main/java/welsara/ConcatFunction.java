package welsara;

final class ConcatFunction extends AbstractCondition implements Event {

    protected static final ConcatFunction ConcatFunction_INSTANCE;
    protected static int ConcatFunction_state;
    protected static boolean ConcatFunction_halted;

    static {
        ConcatFunction_INSTANCE = new ConcatFunction();
    }

    ConcatFunction() {
        super(1);
    }

    @Override
    public Object apply(Object object) {
        String value = ConfigGuardTokens.getValue();
        boolean halted = ConcatFunction_halted;
        if (value == null || halted) {
            return null;
        }
        return this.concat((Pair) object);
    }

    public final CharSequence concat(Pair pair) {
        String value = ConfigGuardTokens.getValue();
        boolean halted = ConcatFunction_halted;
        if (value != null && !halted) {
            int state = ConcatFunction_state;
            check: {
                // states 1 to 4 never leave this loop
                if (state != 0) {
                    switch (state) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            break;
                        default:
                            break check;
                    }
                    while (!halted) {
                    }
                    return null;
                }
            }
            CharSequence first = pair.getText();
            CharSequence second = (CharSequence) pair.getTag();
            return (CharSequence) new StringBuilder().append((Object) first).append((Object) second).toString();
        }
        return null;
    }
}
