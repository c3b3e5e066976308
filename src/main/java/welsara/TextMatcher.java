/*
 * Event that renders its stored text against an Input. execute casts the context to Input and
 * returns match's result, and match passes the text and the input to StringUtils.render. Both
 * methods return null when StringUtils.markers() yields null.
 */
package welsara;

final class TextMatcher extends AbstractCondition implements Event {
    protected final CharSequence text;
    private static String[] strings = null;
    protected static int state = 0;
    protected static boolean halted = false;

    TextMatcher(CharSequence text) {
        super(1);
        this.text = text;
    }

    @Override
    public Object execute(Object ctx) {
        String[] markers = StringUtils.markers();
        if (markers != null) {
            boolean halted2 = halted;
            if (!halted2) {
                // ctx must be an Input; any other type throws ClassCastException.
                return match((Input) ctx);
            }
        }
        return null;
    }

    private static final void initStrings() {
        boolean halted2 = halted;
        if (!halted2) {
            strings = new String[]{StringDecoder.decode("", -166672235)};
            if (!halted2) {
                return;
            }
        }
    }

    public final String match(Input input) {
        String[] markers = StringUtils.markers();
        if (markers != null) {
            boolean halted2 = halted;
            if (!halted2) {
                int state2 = state;
                // states 1 and 2 never complete
                if (state2 == 1 || state2 == 2) {
                    while (true) {
                    }
                }
                // The same stored text is rendered on each call and only the Input varies, so one
                // matcher serves many inputs.
                return StringUtils.render(this.text, input);
            }
        }
        return null;
    }

    static {
        initStrings();
    }
}
