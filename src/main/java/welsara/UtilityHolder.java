/*
 * Declares an empty, package-private final class with no members.
 */
package welsara;

final class UtilityHolder {
}
