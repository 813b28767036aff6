/*
 * Lists audio files whose stored path contains MediaMaster in a vertical RecyclerView. After the
 * activity is created, it loads at once when storage permissions are held; otherwise loading waits
 * for onRequestPermissionsResult, which runs it only when every requested permission was granted.
 * loadAudio copies MediaStore rows into TrackInfo items, keeps those whose file still exists on
 * disk and hands them to AudioListAdapter.
 */
package app.ui.media;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AudioListAdapter;
import app.model.TrackInfo;

import app.utils.FileAccess;

import com.galdavik.mediamaster.R;

import java.io.File;
import java.util.ArrayList;

public class AudioListFragment extends Fragment {

    /**
     * Loads the list at once when the storage permissions are granted; otherwise asks for them and
     * leaves loading to onRequestPermissionsResult.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.mCalled = true;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (FileAccess.hasStoragePermissions(this.getContext())) {
            loadAudio();
        } else {
            // Request code 12 must match the check in onRequestPermissionsResult, or the list is never
            // loaded after the user grants access.
            FileAccess.requestPermissions(this, 12, PERMISSIONS_STORAGE);
        }
    }

    /**
     * Both the immediate path and the permission callback call this, and each call builds a fresh
     * list and adapter instead of updating the old one.
     */
    public final void loadAudio(){

        // The view is found through the activity, so the fragment_audio layout from onCreateView
        // must already be attached; onActivityCreated runs after onCreateView, which meets that.
        final RecyclerView recyclerView = this.getActivity().findViewById(R.id.audio_recycler_view);
        Cursor cursor;

        String[] projection = new String[]{
                MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.ALBUM_ID
        };
        // The like pattern keeps only rows whose _data path contains MediaMaster anywhere, since %
        // matches any run of characters; for example /sdcard/MediaMaster/a.mp3 matches and
        // /sdcard/Music/a.mp3 does not, newest modified first.
        cursor = this.getContext().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,"_data like ? " , new String[]{"%MediaMaster%"}, "date_modified DESC");
        ArrayList<TrackInfo> items = new ArrayList<>();
        while (cursor.moveToNext()){
            TrackInfo item = new TrackInfo();
            cursor.getLong(0);
            item.title = cursor.getString(1);
            item.artist = cursor.getString(2);
            item.album = cursor.getString(3);
            item.path = cursor.getString(4);
            cursor.getString(5);
            item.duration = cursor.getLong(6);
            // Column 3 is DATA in the projection, so the existence test reads the stored file path
            // and drops rows whose file has gone from disk.
            String path = cursor.getString(3);
            File file = new File(path);
            if (file.exists()) {
                items.add(item);
            }
        }
        cursor.close();
        Log.d("AudioList","Count:"+items.size());
        AudioListAdapter adapter = new AudioListAdapter(items, this.getContext());

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_audio, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12) {
            // Seeding with grantResults.length > 0 counts an empty result, as on a cancelled
            // request, as a denial; for {GRANTED, DENIED} the &= loop ends false and the toast is
            // shown.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }

            if (allGranted) {
                loadAudio();
            } else {
                Toast.makeText(getContext(), getString(R.string.storage_permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }
}
