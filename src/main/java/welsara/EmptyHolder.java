/*
 * Declares an empty package-private final class with no members or behaviour.
 */
package welsara;

final class EmptyHolder {
}
