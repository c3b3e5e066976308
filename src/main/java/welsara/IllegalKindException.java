/*
 * Declares a public final AssertionError subtype that adds no members of its own.
 */
package welsara;

public final class IllegalKindException extends AssertionError {
}
