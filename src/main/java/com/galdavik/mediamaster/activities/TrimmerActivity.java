/*
 * Hosts the K4LVideoTrimmer view and sets this activity as its onTrimVideoListener. The save
 * button opens a new SaveAsDialog each time and keeps it in saveAsDialog, always over one shared
 * ProcessingDialog. A ScanController is built over that dialog and the trimmer view, and onDestroy
 * unregisters it.
 */
package com.galdavik.mediamaster.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.markers.ResultMarker;
import app.media.scan.ScanController;
import app.ui.dialog.ProcessingDialog;
import app.ui.dialog.SaveAsDialog;

import com.galdavik.mediamaster.K4LVideoTrimmer;
import com.galdavik.mediamaster.R;

/**
 * Hosts the trimmer for the video of CommandBuilder.inputPath; saveAsDialog is the Save As dialog of
 * the last save.
 */
public class TrimmerActivity extends AppCompatActivity implements ResultMarker {

    public K4LVideoTrimmer trimmerInstance;
    public SaveAsDialog saveAsDialog;
    public ProcessingDialog processingDialog;
    public ScanController scanController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        trimmerInstance = findViewById(R.id.trimmer);
        // Set right after the view is found, so the trimmer has its listener from creation onward.
        trimmerInstance.onTrimVideoListener = this;
        processingDialog = new ProcessingDialog(this);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A dialog holds its view once, so each save makes its own.
                saveAsDialog = new SaveAsDialog(TrimmerActivity.this, processingDialog);
                saveAsDialog.show();
            }
        });
        // Takes the trimmer view, not the save button; the matching unregister call is in
        // onDestroy.
        scanController = new ScanController(this, processingDialog, trimmerInstance);
    }

    @Override
    protected void onDestroy() {
        scanController.unregister();
        super.onDestroy();
    }
}
