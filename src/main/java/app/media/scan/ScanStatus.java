package app.media.scan;

import app.markers.ScanMarker;

/**
 * Made for each scan that ScanController starts; it carries no state.
 */
public class ScanStatus implements ScanMarker {
}
