package com.galdavik.mediamaster.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import b.b.c.j;

import com.galdavik.mediamaster.R;

public class AudioMixing extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This screen only sets its layout and looks up the toolbar.
        setContentView(R.layout.audio_mix);
        Toolbar toolbar = findViewById(R.id.toolbar);
    }
}
