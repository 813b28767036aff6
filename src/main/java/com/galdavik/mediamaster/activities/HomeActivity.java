/*
 * Starts the app on a pager with a Video and an Audio tool menu page, plus a row of buttons built
 * from the page titles. Each button switches the pager to its page, and pressing Back asks before
 * the activity finishes.
 */
package com.galdavik.mediamaster.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import app.trimmer.listeners.HomeDialogClickListener;

import com.galdavik.mediamaster.R;
import com.galdavik.mediamaster.fragments.AudioMenuFragment;
import com.galdavik.mediamaster.fragments.VideoMenuFragment;

/**
 * The launcher: the video and audio tool menus as pages, picked by their titles.
 */
public class HomeActivity extends AppCompatActivity {

    public ViewPager viewPager;
    public MediaPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Media Master");

        viewPager = findViewById(R.id.viewPager);
        // Pages keep the order they are added in: index 0 is Video and 1 is Audio, and the buttons
        // below use the same indices.
        adapter = new MediaPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VideoMenuFragment(), "Video");
        adapter.addFragment(new AudioMenuFragment(), "Audio");
        viewPager.setAdapter(adapter);
        ViewCompat.setOnApplyWindowInsetsListener(viewPager, new ViewPagerInsetsListener(viewPager));

        LinearLayout tabs = findViewById(R.id.tabs);
        // One button per adapter page, so a page added to the adapter gets its button as well.
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int page = i;
            Button tab = new Button(this);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump goes straight to the page without a smooth scroll.
                    viewPager.setCurrentItemInternal(page, false, false, 0);
                }
            });
            tabs.addView(tab);
        }
    }

    @Override
    public void onBackPressed() {
        // "No" keeps the app open.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes closes only this activity.
                        finish();
                    }
                })
                .setNegativeButton("No", new HomeDialogClickListener(this))
                .show();
    }
}
