/*
 * Declares no members of its own and only extends BaseHandle, so implementing it means
 * implementing BaseHandle.
 */
package welsara;

interface MarkerInterface extends BaseHandle {
}
