/*
 * Gives every item in the video gallery grid a span of one cell, after first requiring that the
 * gallery's adapter is set.
 */
package app.trimmer.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galdavik.mediamaster.activities.VideoGallery;

import java.util.Objects;

public class VideoGallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final VideoGallery gallery;

    public VideoGallerySpanSizeLookup(VideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public int getSpanSize(int position) {
        // Throws NullPointerException if the adapter is still null when the grid lays out.
        Objects.requireNonNull(gallery.adapter);
        return 1;
    }
}
