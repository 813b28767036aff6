package app.model;

/**
 * Plain mutable holder for one video row; unset fields stay null, and duration stays zero.
 */
public class VideoItem {

    public String id;

    public String title;

    public String artist;

    public String path;

    public String displayName;

    public long duration;
}
