/*
 * Shows the device's images in a grid of two columns once both storage permissions are held,
 * asking for them with request code 12 otherwise. loadImages queries MediaStore for image file
 * paths, newest first, and hands them to ImageListAdapter. A denied request shows a toast and
 * leaves the grid empty.
 */
package com.galdavik.mediamaster.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ImageListAdapter;
import app.model.NameValue;
import app.trimmer.FileNames;
import app.trimmer.listeners.GallerySpanSizeLookup;
import app.utils.FileAccess;

import com.galdavik.mediamaster.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the device's images; a tap picks the cover for the tag editor and closes the gallery.
 */
public class ImageGallery extends AppCompatActivity {

    public ImageListAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Image");
        recyclerView = findViewById(R.id.irecyclerView);

        // Images load at once when permission is already held; otherwise they load from
        // onRequestPermissionsResult.
        if (FileAccess.hasStoragePermissions(this)) {
            loadImages();
        } else
            FileAccess.requestPermissions(this, 12, FileAccess.STORAGE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes go to the superclass; 12 matches the request made in
        // onCreate.
        if (requestCode != 12) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (FileAccess.granted(grantResults)) {
            loadImages();
        } else {
            Toast.makeText(this, getString(R.string.storage_permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    public final void loadImages() {
        ArrayList<NameValue> items = new ArrayList<>();
        // name is the file path, value its caption; newest first, files still on disk only.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC");
        // A null cursor skips the loop, so the grid is shown with no items.
        while (cursor != null && cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows with no path, or whose file no longer exists, are skipped.
            if (path != null && new File(path).exists()) {
                NameValue item = new NameValue();
                item.name = path;
                item.value = FileNames.baseName(path);
                items.add(item);
            }
        }
        // Closed once all rows are read, before the adapter is built.
        if (cursor != null) cursor.close();
        adapter = new ImageListAdapter(items, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        // Two columns by default; the span of each item comes from GallerySpanSizeLookup.
        layoutManager.setSpanSizeLookup(new GallerySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }
}
