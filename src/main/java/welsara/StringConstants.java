/*
 * Loading the class fills the private STRINGS array with five entries from StringCipher.decode
 * through initStrings. If guard is already true when the static block runs, STRINGS stays null.
 */
package welsara;

class StringConstants extends ConstantsBase {
    private static String[] STRINGS;
    protected static boolean guard;

    StringConstants() {
    }

    private static final void initStrings() {
        boolean guarded = guard;
        if (!guarded) {
            STRINGS = new String[]{StringCipher.decode("", 735904085), StringCipher.decode("", -149481307), StringCipher.decode("", 44298791), StringCipher.decode("", -2048026795), StringCipher.decode("", 517100576)};
            if (!guarded) {
                return;
            }
        }
    }

    static {
        StringConstants.initStrings();
    }
}
