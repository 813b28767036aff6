package app.ui.seekbar;

/**
 * Declares no members, so implementing it only tags a type.
 */
public interface RangeSeekMarker {
    // this is for marker
}
