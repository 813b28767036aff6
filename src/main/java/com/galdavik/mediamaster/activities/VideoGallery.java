/*
 * Shows the device's videos in a RecyclerView under a SwipeRefreshLayout. Loading is done by a
 * VideoLoadTask that receives this activity as its gallery. onCreate starts a load when storage
 * permission is already held, and otherwise requests it with code 12. onRequestPermissionsResult
 * then loads on a grant or shows a toast on a denial, and each pull to refresh starts another
 * load. The lists are static and outlive the activity, which is why onCreate replaces videoList
 * with a fresh empty list.
 */
package com.galdavik.mediamaster.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.VideoListAdapter;
import app.media.load.VideoLoadTask;
import app.model.VideoItem;
import app.ui.seekbar.SeekBarStateMarker;
import app.utils.FileAccess;

import com.galdavik.mediamaster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's videos; a tile opens the trimmer (with code 3 it is selected instead).
 */
public class VideoGallery extends AppCompatActivity implements SeekBarStateMarker {

    /**
     * Every loaded video, in the adapter's order.
     */
    public static List<VideoItem> allVideos;
    /**
     * The videos selected with code 3; selectedCount is their count.
     */
    public static List<VideoItem> videoList = new ArrayList<>();
    /**
     * Per instance, so it starts at 0 on each creation, the same moment videoList is reset.
     */
    public int selectedCount = 0;
    public VideoListAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Video Gallery");
        // Without this reset the static list would still hold videos selected on an earlier
        // gallery screen.
        videoList = new ArrayList<>();

        swipeRefreshLayout = findViewById(R.id.refreshVideo);
        // The spinner stays on until the load task switches it off.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVideoFiles();
            }
        });
        recyclerView = findViewById(R.id.vrecyclerView);

        // Request code 12 must match the check in onRequestPermissionsResult, or the result would
        // go to the superclass.
        if (FileAccess.hasStoragePermissions(this)) {
            loadVideoFiles();
        } else
            FileAccess.requestPermissions(this, 12, FileAccess.STORAGE_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are passed to the superclass unchanged.
        if (requestCode != 12) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (FileAccess.granted(grantResults)) {
            loadVideoFiles();
        } else {
            Toast.makeText(this, getString(R.string.storage_permission_denied), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Each call makes a new task, and gallery is set before execute so the task has this activity
     * when it runs.
     */
    public final void loadVideoFiles() {
        VideoLoadTask task = new VideoLoadTask(this);
        task.gallery = this;
        task.execute();
    }
}
