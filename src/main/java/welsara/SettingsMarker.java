/*
 * Marker interface that adds no members to those of BaseHandle.
 */
package welsara;

interface SettingsMarker extends BaseHandle {
}
