/*
 * Plain mutable holder for one track's title, album, artist, duration and path.
 */
package app.model;

public class TrackInfo {

    public String title;

    public String album;

    public String artist;

    public long duration;

    public String path;
}
