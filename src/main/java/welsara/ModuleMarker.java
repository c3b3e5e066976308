/*
 * Empty marker interface that declares no members of its own.
 */
package welsara;

interface ModuleMarker {
}
