package com.galdavik.mediamaster.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import b.b.c.j;

import app.markers.ResultMarker;
import app.media.scan.ScanController;
import app.ui.dialog.ProcessingDialog;
import app.ui.dialog.SaveAsDialog;

import com.galdavik.mediamaster.K4LVideoTrimmer;
import com.galdavik.mediamaster.R;

/**
 * Hosts the trimmer for the video of CommandBuilder.inputPath and saves the current operation's
 * output through tagStore.
 */
public class TrimmerActivity extends j implements ResultMarker {

    public K4LVideoTrimmer trimmerInstance;
    public SaveAsDialog tagStore;
    public ProcessingDialog processingDialog;
    public ScanController scanController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        Toolbar toolbar = findViewById(R.id.toolbar);
        y(toolbar);

        trimmerInstance = findViewById(R.id.trimmer);
        trimmerInstance.onTrimVideoListener = this;
        processingDialog = new ProcessingDialog(this);
        // Made after the trimmer is inflated, since it takes the trimmer's instance.
        tagStore = new SaveAsDialog(this, processingDialog);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tagStore.show3();
            }
        });
        scanController = new ScanController(this, processingDialog, trimmerInstance);
    }

    @Override
    protected void onDestroy() {
        scanController.unregister();
        super.onDestroy();
    }
}
