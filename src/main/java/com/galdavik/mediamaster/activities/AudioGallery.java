/*
 * Shows the device's audio tracks in a searchable list, alongside a banner ad and an interstitial
 * ad. onCreate sets up the toolbar, both ads and pull-to-refresh, then calls loadAudioFiles if
 * storage permission is held; otherwise it asks for permission with request code 12, and
 * onRequestPermissionsResult calls loadAudioFiles once every permission is granted. The tracks
 * live in the static audioList. loadAudioFiles starts an AudioLoadTask only while that list is
 * null, and otherwise binds the list straight away through setupRecyclerView. A submitted search
 * filters audioList by title or artist into the adapter's items and leaves audioList itself
 * unchanged.
 */
package com.galdavik.mediamaster.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import app.utils.FileAccess;

import com.galdavik.mediamaster.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.adapter.AudioListAdapter;
import app.media.load.AudioLoadTask;
import app.model.TrackInfo;
import app.ui.seekbar.RangeSeekMarker;
import app.media.scan.DelayedRunner;

import java.util.ArrayList;
import java.util.List;

public class AudioGallery extends AppCompatActivity implements SearchView.OnQueryTextListener, RangeSeekMarker {
    public final String tag = AudioGallery.class.getSimpleName();

    public AdView adView;
    /**
     * Static, so the loaded tracks outlive this activity instance and are reused when the screen
     * is opened again; null means nothing has been loaded yet.
     */
    public static List<TrackInfo> audioList;
    public AudioListAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView recyclerView;
    public InterstitialAd interstitialAd;

    /**
     * Needs audioList to be non-null, because its size is read on the next lines.
     */
    public final void setupRecyclerView() {
        // A new adapter is built around the full audioList on every call, so this also discards
        // any search filter that was held in the old adapter's items.
        adapter = new AudioListAdapter(audioList, AudioGallery.this);
        Log.d("CatchedList", new StringBuilder("Count:").append(audioList.size()).toString());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();
        // Turns off the spinner that onCreate switched on before any loading began.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_gallery);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Audio Gallery");

        adView = findViewById(R.id.adViewAg);
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(getApplicationContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(tag, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(tag, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(tag, new StringBuilder("Interstitial ad failed to load: ").append(adError.getErrorMessage()).toString());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(tag, "Interstitial ad is loaded and ready to be displayed!");
                // The ad is shown as soon as it finishes loading, so it appears over this screen
                // with no further trigger.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(tag, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(tag, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

        swipeRefreshLayout = findViewById(R.id.refreshAudio);
        // Keeps spinning until setupRecyclerView clears it.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull starts a fresh task even when audioList is already filled, unlike
                // loadAudioFiles, which reuses the static list.
                AudioLoadTask loadTask = new AudioLoadTask(AudioGallery.this);
                loadTask.gallery = AudioGallery.this;
                loadTask.execute();
            }
        });
        recyclerView = findViewById(R.id.arecyclerView);

        // Request code 12 is the value that onRequestPermissionsResult checks for before it
        // retries the load.
        if (FileAccess.hasStoragePermissions(this)) {
            loadAudioFiles();
        } else
            FileAccess.requestPermissions(this, 12, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.default_menu, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        searchView.setOnQueryTextListener(this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {
        DelayedRunner.postDelayed("search", new Runnable() {
            @Override
            public void run() {
                String queryToLowerCase = query.toLowerCase();
                final List<TrackInfo> filtered = new ArrayList<>();
                if (audioList != null) {
                    // Keep tracks whose title or artist contains the query
                    for (TrackInfo trackInfo : audioList) {
                        // str starts as "none", so a track with no artist is matched against
                        // "none", and a track with no title also compares "none" as its title. For
                        // example, a track with title null and artist "Adele" matches the query
                        // "non" through its title.
                        String str = "none";
                        String lowerCase = trackInfo.title != null ? trackInfo.title.toLowerCase() : str;
                        if (trackInfo.artist != null) {
                            str = trackInfo.artist.toLowerCase();
                        }
                        if (lowerCase.contains(queryToLowerCase) || str.contains(queryToLowerCase)) {
                            filtered.add(trackInfo);
                        }
                    }
                    // The matches go into a fresh list on the adapter, and audioList stays whole,
                    // so each new search filters the full set rather than the previous results.
                    ArrayList<TrackInfo> items = new ArrayList<>();
                    adapter.items = items;
                    items.addAll(filtered);
                    adapter.notifyDataSetChanged();
                }
            }
        }, 0L);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves typing to the default handling; the list is filtered only when a
        // query is submitted.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 12:
                // A request that ends with no results counts as denied, and the loop ANDs in each
                // result, so a single refusal fails the whole check. For example, the results
                // {granted, denied} give false.
                boolean permissionGranted = grantResults.length > 0;
                for (int result : grantResults) {
                    permissionGranted &= result == PackageManager.PERMISSION_GRANTED;
                }
                if (permissionGranted) {
                    loadAudioFiles();
                } else {
                    Toast.makeText(this, getString(R.string.storage_permission_denied), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                // Request codes other than 12 go to the default handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void loadAudioFiles() {
        try {
            // Only a null list triggers a background load; a list that is already filled is bound
            // directly.
            if (audioList == null) {
                AudioLoadTask task = new AudioLoadTask(this);
                task.gallery = this;
                task.execute();
            } else {
                setupRecyclerView();
            }
        } catch (Exception e) {

        }
    }
}
