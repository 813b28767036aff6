/*
 * Displays the audio_mix layout when the screen is created; it registers no listeners and loads no
 * data.
 */
package com.galdavik.mediamaster.activities;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import com.galdavik.mediamaster.R;

public class AudioMixing extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_mix);
        Toolbar toolbar = findViewById(R.id.toolbar);
    }
}
