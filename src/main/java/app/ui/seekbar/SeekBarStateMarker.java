/*
 * Declares no members, so implementing it adds only the type.
 */
package app.ui.seekbar;

public interface SeekBarStateMarker {
}
