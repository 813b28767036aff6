/*
 * Shows the app's output files on three pages, video, audio and image, held by one pager with a
 * row of title buttons. A press on a button hands that page's index to OutputPageChangeListener
 * instead of calling the pager itself.
 */
package com.galdavik.mediamaster.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import app.adapter.MediaPagerAdapter;
import app.pager.insets.ViewPagerInsetsListener;
import app.trimmer.listeners.OutputPageChangeListener;
import app.ui.media.AudioListFragment;
import app.ui.media.ImageListFragment;
import app.ui.media.VideoListFragment;

import com.galdavik.mediamaster.R;

/**
 * Lists the generated files under /MediaMaster/ on a video, an audio and an image page.
 */
public class OutputActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public MediaPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Outputs");

        viewPager = findViewById(R.id.viewPager);
        // Page order is Video 0, Audio 1, Image 2, and the button indices follow it.
        adapter = new MediaPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VideoListFragment(), "Video");
        adapter.addFragment(new AudioListFragment(), "Audio");
        adapter.addFragment(new ImageListFragment(), "Image");
        viewPager.setAdapter(adapter);
        ViewCompat.setOnApplyWindowInsetsListener(viewPager, new ViewPagerInsetsListener(viewPager));

        // A picked title moves the pager to its page.
        final OutputPageChangeListener pageChangeListener = new OutputPageChangeListener(this);
        LinearLayout tabs = findViewById(R.id.tabs);
        // One button per page, each keeping its own index through the final local page.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            Button tab = new Button(this);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index is passed as if the pager had selected that page.
                    pageChangeListener.onPageSelected(page);
                }
            });
            tabs.addView(tab);
        }
    }
}
