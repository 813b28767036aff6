/*
 * Shows image files whose stored path contains MediaMaster in a two-column grid. When the activity
 * is created it loads at once if storage permissions are held; otherwise
 * onRequestPermissionsResult loads only after every requested permission is granted. loadImages
 * turns each MediaStore row into a NameValue pair of name and base name, keeps rows whose file
 * exists and keeps the resulting ImageListAdapter in the public adapter field.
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

import app.trimmer.FileNames;
import app.adapter.ImageListAdapter;
import app.model.NameValue;

import com.galdavik.mediamaster.R;

import java.io.File;
import java.util.ArrayList;

public class ImageListFragment extends Fragment {

    /**
     * Replaced on each loadImages call and null until the first load has run.
     */
    public ImageListAdapter adapter;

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
            loadImages();
        } else {
            // Request code 12 must match the check in onRequestPermissionsResult, or the grid is never
            // loaded after access is granted.
            FileAccess.requestPermissions(this, 12, PERMISSIONS_STORAGE);
        }
    }

    /**
     * Runs from onActivityCreated when access is already held or from the permission callback
     * after a grant; each call rebuilds the item list and the grid.
     */
    public final void loadImages(){

        final RecyclerView recyclerView = this.getActivity().findViewById(R.id.image_recycler_view);
        Cursor cursor;
        String sortOrder = MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC";
        // A null projection returns every column, so the index read below follows the provider's
        // own column order; the filter keeps paths containing MediaMaster, newest modified first.
        cursor = this.getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,"_data like ? " , new String[]{"%MediaMaster%"}, sortOrder);
        ArrayList<NameValue> items = new ArrayList<>();
        while (cursor.moveToNext()){
            NameValue item = new NameValue();
            // The same column 1 supplies the name, its base name through FileNames.baseName
            // supplies the value, and the existence check opens it as a file path.
            item.name = cursor.getString(1);
            item.value = FileNames.baseName(cursor.getString(1));
            String path = cursor.getString(1);
            File file = new File(path);
            if (file.exists()) {
                items.add(item);
            }
        }
        cursor.close();
        Log.d("ImageList","Count:"+items.size());
        this.adapter = new ImageListAdapter(items, this.getContext());

        // With two columns and a span of one per item, positions 0 and 1 share the first row, 2
        // and 3 the second, and so on.
        GridLayoutManager glm = new GridLayoutManager(this.getActivity(), 2);
        // every image takes a single column
        glm.mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        };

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
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 12) {
            // An empty result, as on a cancelled request, counts as a denial because the seed is
            // false; one DENIED entry among GRANTED ones also ends false through &=.
            boolean allGranted = grantResults.length > 0;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }

            if (allGranted) {
                loadImages();
            } else {
                Toast.makeText(getContext(), getString(R.string.storage_permission_denied), Toast.LENGTH_LONG).show();
            }
        }
    }
}
