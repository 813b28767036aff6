/*
 * Loads device videos off the UI thread and shows them in a two-column grid. doInBackground
 * queries MediaStore for external video, sorted longest first. It builds one VideoItem per row
 * with its id, title, artist, path, display name and duration, and keeps only rows whose path
 * exists on disk. onPostExecute runs on the main thread: it stores the list in the static
 * VideoGallery.allVideos, wires a new adapter and grid into the gallery's RecyclerView, and stops
 * the refresh spinner.
 */
package app.media.load;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.VideoListAdapter;
import app.model.VideoItem;
import app.trimmer.listeners.VideoGallerySpanSizeLookup;
import app.ui.seekbar.SeekBarStateMarker;

import com.galdavik.mediamaster.activities.VideoGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoLoadTask extends AsyncTask {

    /**
     * Must be set to the VideoGallery before execute(), because onPostExecute casts it and uses
     * its views.
     */
    public SeekBarStateMarker gallery = null;
    public final Context context;

    @Override
    public Object doInBackground(Object[] x) {

        Cursor c=null;
        VideoItem songInfo;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.ARTIST,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION
        };

        ContentResolver contentResolver=context.getContentResolver();

        String sortOrder=MediaStore.Video.Media.DURATION+" DESC";
                // A null cursor skips the loop and returns an empty list, so the grid is rebuilt
                // with no items.
                c=contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,projection,null,null,sortOrder);

        ArrayList<VideoItem> oldsongInfo=new ArrayList<>();
        if (c!=null) {
            while (c.moveToNext()) {

                songInfo = new VideoItem();
                String id=c.getString(0);  // id
                songInfo.id = id;

                songInfo.title = c.getString(2);
                songInfo.artist = c.getString(1);
                songInfo.path = c.getString(3);
                songInfo.displayName = c.getString(4);
                songInfo.duration = c.getLong(5);

                // only keep entries whose file is still on disk
                String name=c.getString(3);
                // DATA path. Rows with a null path or a missing file are left out.
                if (name!=null) {
                    File file=new File(name);
                    if (file.exists())
                        oldsongInfo.add(songInfo);
                }

            }
            c.close();
        }

        return oldsongInfo;
    }

    @Override
    public void onPostExecute(Object x) {
        List<VideoItem> listdata = (List<VideoItem>)x;
        super.onPostExecute(listdata);

        VideoGallery videoGallery = (VideoGallery) gallery;
        VideoGallery.allVideos = new ArrayList<>();
        VideoGallery.allVideos = listdata;
        videoGallery.adapter = new VideoListAdapter(listdata, videoGallery);
        // Two spans per row. VideoGallerySpanSizeLookup, built from the gallery, decides how many
        // spans each position takes.
        GridLayoutManager layoutManager = new GridLayoutManager(videoGallery, 2);
        layoutManager.setSpanSizeLookup(new VideoGallerySpanSizeLookup(videoGallery));
        videoGallery.recyclerView.setLayoutManager(layoutManager);
        videoGallery.recyclerView.setAdapter(videoGallery.adapter);
        videoGallery.swipeRefreshLayout.setRefreshing(false);
    }

    public VideoLoadTask(Context context) {
        this.context = context;
    }
}
