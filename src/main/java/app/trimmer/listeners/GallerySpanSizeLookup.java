/*
 * Gives every item in the image gallery grid a span of one cell, after first requiring that the
 * gallery's adapter is set.
 */
package app.trimmer.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import com.galdavik.mediamaster.activities.ImageGallery;

import java.util.Objects;

public class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final ImageGallery gallery;

    public GallerySpanSizeLookup(ImageGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public int getSpanSize(int position) {
        // Throws NullPointerException if the adapter is still null when the grid lays out.
        Objects.requireNonNull(gallery.adapter);
        return 1;
    }
}
