/*
 * Keeps one shared static string, which the static block sets to empty unless abort is already
 * true.
 */
package welsara;

final class Defaults {

    protected static String value;
    protected static boolean abort;

    static {
        boolean abort = Defaults.abort;

        if (!abort && !abort) {
            value = "";
        }
    }

    public Defaults() {
    }
}
