/*
 * Builds the tag-editor screen around a cover image and a save button. Tapping the cover starts
 * ImageGallery. Each save tap opens a new SaveAsDialog over the one ProcessingDialog made in
 * onCreate, and a ScanController is built over that dialog and the save view. The cover view is
 * published through the static albumArtView while the activity lives, and onDestroy clears it
 * again before unregistering the controller.
 */
package com.galdavik.mediamaster.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.media.scan.ScanController;
import app.ui.dialog.ProcessingDialog;
import app.ui.dialog.SaveAsDialog;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.R;

/**
 * Edits the tags of the audio file of the Intent; the cover is picked in ImageGallery.
 */
public class TagEditorActivity extends AppCompatActivity {

    /**
     * The cover of the open editor; null while no editor is open.
     */
    public static ImageView albumArtView;
    /**
     * Made once in onCreate and handed both to every SaveAsDialog and to the ScanController, so
     * they all work on the same dialog object.
     */
    public ProcessingDialog processingDialog;
    public ScanController scanController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_editor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was just installed as the support
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Tag Editor");

        // Each editing starts without a cover.
        CommandBuilder.coverPath = null;
        albumArtView = findViewById(R.id.coverArt);
        albumArtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TagEditorActivity.this, ImageGallery.class));
            }
        });

        processingDialog = new ProcessingDialog(this);
        View save = findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SaveAsDialog(TagEditorActivity.this, processingDialog).show();
            }
        });
        // Built after the save view exists because it takes that view; its unregister call is in
        // onDestroy.
        scanController = new ScanController(this, processingDialog, save);
    }

    @Override
    protected void onDestroy() {
        // Cleared so the static field does not keep pointing at a view of a destroyed activity.
        albumArtView = null;
        scanController.unregister();
        super.onDestroy();
    }
}
