/*
 * Loads device audio tracks off the UI thread and puts them in the audio gallery screen.
 * doInBackground queries MediaStore for external audio, turns each row into a TrackInfo and keeps
 * only rows whose DATA path exists on disk. onPostExecute then runs on the main thread: it
 * publishes the list as the static AudioGallery.audioList, builds a new adapter and a vertical
 * layout, and stops the pull-to-refresh spinner. The gallery field must be set before execute().
 */
package app.media.load;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AudioListAdapter;
import app.model.TrackInfo;
import app.ui.seekbar.RangeSeekMarker;

import com.galdavik.mediamaster.activities.AudioGallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioLoadTask extends AsyncTask {

    /**
     * Holds the screen to update. onPostExecute casts it to AudioGallery, so it must hold an
     * AudioGallery by then.
     */
    public RangeSeekMarker gallery = null;

    public final Context context;

    @Override
    public Object doInBackground(Object[] x) {

        Cursor c=null;
        TrackInfo songInfo;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID

        };

        ContentResolver contentResolver=context.getContentResolver();

        // Sorting by DURATION DESC puts the longest track first, and the list keeps that order.
        // For example, rows of 300000, 5000 and 120000 ms come out as 300000, 120000 and 5000. A
        // null cursor skips the loop and yields an empty list.
        c=contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,projection,null,null,MediaStore.Audio.Media.DURATION+" DESC");

        ArrayList<TrackInfo> oldsongInfo=new ArrayList<TrackInfo>();
        if (c!=null) {
            while (c.moveToNext()) {
                songInfo = new TrackInfo();
                long id=c.getLong(0);  // id


                songInfo.title = c.getString(1);
                songInfo.artist = c.getString(2);
                songInfo.album = c.getString(3);
                songInfo.path = c.getString(4);
                c.getString(5);
                songInfo.duration = c.getLong(6);

                // only keep entries whose file is still on disk
                String name=c.getString(3);
                // Column 3 is DATA, a filesystem path. A null path or a missing file drops the
                // row.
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

    public AudioLoadTask(Context context) {
        this.context = context;
    }

    @Override
    public void onPostExecute(Object x) {
        List<TrackInfo> listdata = (List<TrackInfo>)x;
        super.onPostExecute(listdata);

        AudioGallery audioGallery = (AudioGallery) gallery;
        AudioGallery.audioList = new ArrayList<>();
        AudioGallery.audioList = listdata;
        audioGallery.adapter = new AudioListAdapter(listdata, audioGallery);
        Log.d("NewList", "Count:" + AudioGallery.audioList.size());
        LinearLayoutManager layoutManager = new LinearLayoutManager(audioGallery, LinearLayoutManager.VERTICAL, false);
        audioGallery.recyclerView.setLayoutManager(layoutManager);
        audioGallery.recyclerView.setAdapter(audioGallery.adapter);
        audioGallery.adapter.notifyDataSetChanged();
        // Ends the refresh animation only after the new adapter is attached, so the spinner runs
        // until the list is replaced.
        audioGallery.swipeRefreshLayout.setRefreshing(false);
    }
}
