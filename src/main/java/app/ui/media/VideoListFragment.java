/*
 * Shows video files whose stored path contains MediaMaster in a two-column grid. When the activity
 * is created it loads at once if storage permissions are held; otherwise
 * onRequestPermissionsResult loads only after every requested permission is granted. loadVideos
 * copies MediaStore rows into VideoItem objects, keeps those whose file still exists and hands
 * them to VideoListAdapter together with the activity.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.FileAccess;

import app.adapter.VideoListAdapter;
import app.model.VideoItem;

import com.galdavik.mediamaster.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoListFragment extends Fragment {

    /**
     * Loads at once when the storage permissions are granted; otherwise requests them and leaves
     * loading to onRequestPermissionsResult.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        this.mCalled = true;
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (FileAccess.hasStoragePermissions(this.getContext())) {
            loadVideos();
        } else {
            // Request code 12 must match the check in onRequestPermissionsResult, or the grid is never
            // loaded after access is granted.
            FileAccess.requestPermissions(this, 12, PERMISSIONS_STORAGE);
        }
    }

    /**
     * Called from onActivityCreated or after a permission grant, and each call builds a new list
     * and adapter for the RecyclerView found through the activity.
     */
    public final void loadVideos(){

        final RecyclerView recyclerView = this.getActivity().findViewById(R.id.video_recycler_view);
        Cursor cursor;

        String[] projection = new String[]{
                MediaStore.Video.Media._ID, MediaStore.Video.Media.ARTIST, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION
        };
        // Projection order fixes the indices read below: 0 _ID, 1 ARTIST, 2 TITLE, 3 DATA, 4
        // DISPLAY_NAME, 5 DURATION; only paths containing MediaMaster pass, newest modified first.
        cursor = this.getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,"_data like ? " , new String[]{"%MediaMaster%"}, "date_modified DESC");
        List<VideoItem> items = new ArrayList<>();
        while (cursor.moveToNext()){
            VideoItem item = new VideoItem();
            // _ID is read with getString, so the id is stored as text rather than as a number.
            item.id = cursor.getString(0);
            item.artist = cursor.getString(1);
            item.title = cursor.getString(2);
            item.path = cursor.getString(3);
            item.displayName = cursor.getString(4);
            item.duration = cursor.getLong(5);
            // DATA is read again as the file path, and rows whose file no longer exists on disk
            // are left out of the list.
            String path = cursor.getString(3);
            File file = new File(path);
            if (file.exists()) {
                items.add(item);
            }
        }
        cursor.close();
        Log.d("VideoList","Count:"+items.size());
        VideoListAdapter adapter = new VideoListAdapter(items, this.getActivity());

        // Two columns with the default span of one per item, so videos fill each row left to right
        // before the next row starts.
        GridLayoutManager glm = new GridLayoutManager(this.getActivity(), 2);

        recyclerView.setLayoutManager(glm);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12) {
            // Seeding with grantResults.length > 0 treats an empty result, as on a cancelled
            // request, as denied; for {GRANTED, DENIED} the loop ends false and the toast is shown
            // instead of loading.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }

            if (allGranted) {
                loadVideos();
            } else {
                Toast.makeText(getContext(), getString(R.string.storage_permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }
}
