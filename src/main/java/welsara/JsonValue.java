package welsara;

/**
 * Marks a JSON container.
 */
interface JsonValue {
}
