/*
 * Declares an empty final class with no members.
 */
package welsara;

final class Sentinel {
}
