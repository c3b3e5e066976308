/*
 * Empty interface declaring no methods, usable only as a type tag.
 */
package welsara;

interface Marker {
}
