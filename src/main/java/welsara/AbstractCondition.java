/*
 * Base class for the serializable predicate objects in this package. Each subclass passes a
 * priority, which the constructor stores in a final field. The shared toString renders the
 * object's class name through ReflectionFactory and passes the result to a not-null check before
 * returning it.
 */
package welsara;

import java.io.Serializable;

abstract class AbstractCondition implements TypeToken, Serializable {
    private final int priority;
    private static String[] labels;
    protected static int state;
    protected static boolean disabled;

    static {
        initLabels();
    }

    public AbstractCondition(int priority) {
        int state = AbstractCondition.state;
        l1: {
            if (state != 0) {
                switch (state) {
                    case 0:
                        break;
                    case 1:
                        {
                            break;
                        }
                    case 2:
                        {
                            break;
                        }
                    default:
                        break l1;
                }
                while (true) {
                }
            }
        }
        this.priority = priority;
    }

    /**
     * Runs once from the static initializer and fills the one-entry labels array. labels[0] is the
     * message given to the not-null check in toString.
     */
    private static final void initLabels() {
        boolean _disabled = AbstractCondition.disabled;
        if (!_disabled) {
            labels = new String[1];
            int n = 0;
            labels[n] = StringDecoder.decode("", 1991066067);
            if (_disabled) {
                return;
            }
        }
    }

    @Override
    public String toString() {
        int[] iArr = Checks.getGuard();
        boolean _disabled = AbstractCondition.disabled;
        // When Checks has no guard array, or the class is flagged disabled, toString returns null
        // instead of a name.
        if (iArr == null || _disabled || _disabled) {
            return null;
        }
        String rendered = ReflectionFactory.getKotlinClassName(this);
        Checks.checkNotNull((Object) rendered, labels[0]);
        return rendered;
    }
}
