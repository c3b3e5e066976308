/*
 * Joins an array through ArrayText.join with moduleId as the second argument, returning null when
 * UnsupportedGuard.isEnabled() is false or disabled is set; also keeps a static int code.
 */
package welsara;

final class JoinHelper {
    protected static boolean disabled;
    private static int code;

    public final String joinWith(Object[] collection, String moduleId) {
        if (!UnsupportedGuard.isEnabled() || JoinHelper.disabled || JoinHelper.disabled) {
            return null;
        }
        return ArrayText.join(collection, (CharSequence) moduleId, null, null, 0, null, null, 62, null);
    }

    public static int getCode() {
        return JoinHelper.code;
    }

    private JoinHelper() {
    }

    public JoinHelper(CommandArgs args) {
        this();
    }

    static {
        // code is still 0 here, so getDefaultCode returns 21 and setCode(34) is skipped.
        if (JoinHelper.getDefaultCode() == 0) {
            JoinHelper.setCode(34);
        }
    }

    public static void setCode(int code) {
        JoinHelper.code = code;
    }

    public static int getDefaultCode() {
        if (JoinHelper.getCode() == 0) {
            return 21;
        }
        return 0;
    }
}
