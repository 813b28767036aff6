/*
 * Shows a player for the audio file whose path comes from the Intent's data Uri, starting it at
 * once with a MediaPlayer and a Play/Pause button. showTool picks the control by
 * CommandBuilder.operation, 8 for volume, 9 for tempo, 14 and 15 for the range bar, and writes
 * each change into CommandBuilder's static fields. Its save button opens SaveAsDialog, which
 * shares one ProcessingDialog with ScanController. The static albumArtView is set in onCreate and
 * cleared in onDestroy.
 */
package com.galdavik.mediamaster.activities;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.scan.ScanController;
import app.trimmer.FileNames;
import app.ui.dialog.ProcessingDialog;
import app.ui.dialog.SaveAsDialog;
import app.ui.seekbar.OnRangeSeekListener;

import com.bumptech.glide.Glide;
import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.K4LVideoTrimmer;
import com.galdavik.mediamaster.R;
import com.galdavik.mediamaster.view.RangeSeekBarView;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays the audio file of the Intent. Opened from a tool ("ctx" false), it also shows the control
 * the current operation reads and a save action; opened from the outputs it only plays.
 */
public class AudioPlayer extends AppCompatActivity {

    /**
     * The album art of the open player; null while no player is open.
     */
    public static ImageView albumArtView;
    public MediaPlayer player;
    public ProcessingDialog processingDialog;
    public ScanController scanController;
    public TextView valueText;
    public SeekBar volumeBar;
    public SeekBar tempoBar;
    public RangeSeekBarView rangeBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_player);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The Intent must carry a data Uri; its path is both the title and the player's source.
        String path = getIntent().getData().getPath();
        getSupportActionBar().setTitle(FileNames.baseName(path));

        albumArtView = findViewById(R.id.albumArt);
        Glide.with(this).load(CommandBuilder.albumArtUri).centerCrop().placeholder(R.drawable.image).into(albumArtView);

        // prepare is synchronous, so the duration is known right after it; totalDuration is
        // written only when setDataSource, prepare and start all succeed, and otherwise keeps its
        // earlier value while a toast reports the failure.
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            player.start();
            CommandBuilder.totalDuration = player.getDuration();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "Cannot play this file", Toast.LENGTH_LONG).show();
        }
        final Button playButton = findViewById(R.id.play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label follows the player's state after each press.
                if (player.isPlaying()) {
                    player.pause();
                    playButton.setText("Play");
                } else {
                    player.start();
                    playButton.setText("Pause");
                }
            }
        });

        // A missing extra counts as false, so the tool is shown unless the caller passes true.
        if (!getIntent().getBooleanExtra("ctx", false)) showTool();
    }

    /**
     * Shows the control whose value the command of the current operation reads, and the save
     * action. The span starts as the whole file.
     */
    public final void showTool() {
        valueText = findViewById(R.id.valueText);
        valueText.setVisibility(View.VISIBLE);
        // One listener serves both bars and tells them apart by identity; volumeBar is null unless
        // operation 8 set it, so under 9 every change takes the tempo branch.
        SeekBar.OnSeekBarChangeListener barListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (seekBar == volumeBar) {
                    // Progress 50 gives volume 0.5 and the text Volume 50%.
                    CommandBuilder.volume = progress / 100f;
                    valueText.setText("Volume " + progress + "%");
                } else {
                    // atempo takes 0.5 to 2.0 here: progress 0 to 150 from 0.5.
                    CommandBuilder.tempo = 0.5f + progress / 100f;
                    valueText.setText(String.format(Locale.US, "Tempo %.2fx", CommandBuilder.tempo));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // The span and tempo are reset before any control is shown, so values from an earlier
        // operation are not carried over; the span runs from 0 to totalDuration in ms.
        CommandBuilder.startTime = 0;
        CommandBuilder.endTime = CommandBuilder.totalDuration;
        CommandBuilder.tempo = 1.0f;
        switch (CommandBuilder.operation) {
            case 8:
                volumeBar = findViewById(R.id.volumeBar);
                volumeBar.setVisibility(View.VISIBLE);
                volumeBar.setOnSeekBarChangeListener(barListener);
                // setProgress runs the listener when the value changes, giving volume 1.0; tempo
                // 50 below gives 0.5 + 0.5 = 1.00x, the same as the reset above.
                volumeBar.setProgress(100);
                break;
            case 9:
                tempoBar = findViewById(R.id.tempoBar);
                tempoBar.setVisibility(View.VISIBLE);
                tempoBar.setOnSeekBarChangeListener(barListener);
                tempoBar.setProgress(50);
                break;
            case 14:
            case 15:
                // 14 keeps the span between the thumbs; 15 cuts at the first thumb, or in the
                // middle while it is at the start.
                rangeBar = findViewById(R.id.rangeBar);
                rangeBar.setVisibility(View.VISIBLE);
                rangeBar.listener = new SpanListener();
                showSpan();
                break;
        }
        processingDialog = new ProcessingDialog(this);
        View save = findViewById(R.id.save);
        save.setVisibility(View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveAsDialog(AudioPlayer.this, processingDialog).show();
            }
        });
        // The scan controller gets the save view as well; onDestroy unregisters it only when
        // showTool has run.
        scanController = new ScanController(this, processingDialog, save);
    }

    /**
     * Both ends use K4LVideoTrimmer's mm:ss format, for example 00:00 - 03:20 for a 200000 ms
     * file.
     */
    public final void showSpan() {
        valueText.setText(K4LVideoTrimmer.formatTime(CommandBuilder.startTime) + " - "
                + K4LVideoTrimmer.formatTime(CommandBuilder.endTime));
    }

    /**
     * Turns a thumb's percentage into the start or end time of the command.
     */
    public class SpanListener implements OnRangeSeekListener {
        @Override
        public void onStartTracking(RangeSeekBarView view, int id, float progress) {
            // The time is taken when a drag starts: 25 percent of a 200000 ms file gives 50000 ms.
            // Thumb id 0 sets the start, any other id the end; moves, stops and resets leave
            // CommandBuilder as it is.
            int time = (int) (CommandBuilder.totalDuration * progress / 100);
            if (id == 0) CommandBuilder.startTime = time;
            else CommandBuilder.endTime = time;
            showSpan();
        }

        @Override
        public void onMoveTracking(RangeSeekBarView view, int which, float progress) {
        }

        @Override
        public void onStopTracking(RangeSeekBarView view, int which, float progress) {
        }

        @Override
        public void onRangeReset(RangeSeekBarView view, int which, float progress) {
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released, and the static view is cleared so it no longer refers to this
        // destroyed screen.
        player.release();
        albumArtView = null;
        if (scanController != null) scanController.unregister();
        super.onDestroy();
    }
}
