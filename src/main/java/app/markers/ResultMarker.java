package app.markers;

/**
 * Has no members, so implementing it adds no obligations.
 */
public interface ResultMarker {
    // this is just marker
}
