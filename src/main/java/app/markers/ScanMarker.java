package app.markers;

/**
 * Declares no members, so implementing it costs nothing.
 */
public interface ScanMarker {
    // this is just a marker
}
