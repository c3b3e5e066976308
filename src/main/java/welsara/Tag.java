/*
 * Declares an empty package-private interface with no methods.
 */
package welsara;

interface Tag {}
