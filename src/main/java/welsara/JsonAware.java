package welsara;

/**
 * A value that can give its JSON text.
 */
interface JsonAware {
   String get();
}
