/*
 * Listens for success, progress and failure broadcasts from media generation and drives the
 * processing dialog from them. On success it collects output files whose names contain the
 * configured base, hands them to MediaScannerConnection and lets ScanCompletedListener track
 * completion through the shared scanCount and scannedFiles; progress extras update the dialog;
 * failure dismisses it and shows an error. The receiver is registered in the constructor, so
 * unregister must be called when the owner goes away.
 */
package app.media.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaScannerConnection;
import android.util.Log;
import android.view.View;

import com.galdavik.mediamaster.CommandBuilder;

import app.ui.dialog.MessageDialog;
import app.ui.dialog.ProcessingDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;

public class ScanController {

    public final View anchorView;
    public final ProcessingDialog progressHolder;
    public final Context context;
    public final IntentFilter intentFilter;
    /**
     * Rebuilt on every success broadcast; its size tells ScanCompletedListener when the last scan
     * has finished.
     */
    public ArrayList<String> scannedFiles;
    public int scanCount = 0;


    /**
     * scanReceiver is already assigned when registerReceiver runs, because field initializers run
     * before the constructor body even though it is declared below.
     */
    public ScanController(Context context, ProcessingDialog processing, View anchorView) {
        this.anchorView = anchorView;
        progressHolder = processing;
        this.context = context;
        intentFilter = new IntentFilter();
        intentFilter.addAction("action.success");
        intentFilter.addAction("action.progress");
        intentFilter.addAction("action.failed");
        context.registerReceiver(scanReceiver, intentFilter);
    }

    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "action.success":
                    scannedFiles = new ArrayList<>();
                    final File[] scanFileList = new File(CommandBuilder.getOutputDirectory(CommandBuilder.resolveMode() + 1)).listFiles(new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String name) {
                            return name.contains(CommandBuilder.outputBase);
                        }
                    });
                    for (File file : scanFileList) {
                        scannedFiles.add(file.getPath());
                    }
                    Log.i("Files to be scaned", Arrays.toString(scannedFiles.toArray()));
                    ScanStatus scanStatus = new ScanStatus();
                    MediaScannerConnection.scanFile(
                            ScanController.this.context,
                            scannedFiles.toArray(new String[scannedFiles.size()]),
                            null,
                            new ScanCompletedListener(scanStatus, ScanController.this));
                    break;
                case "action.progress":
                    // Any exception from parsing or applying the progress string is reported in a
                    // dialog instead of escaping the receiver.
                    try {
                        progressHolder.progress.setProgress(CommandBuilder.parseProgress(intent.getStringExtra("progress"))) ;
                    } catch (Exception ignored) {
                        (new MessageDialog(ScanController.this.context)).show("No Progress", "Something went wrong while publishing progress\n Media generation might be in progress");
                    }
                    break;
                case "action.failed":
                    progressHolder.progress.dismiss();
                    (new MessageDialog(ScanController.this.context, "")).show("Failed", "Selected file does not supported for this action.");
            }
        }
    };

    /**
     * Pairs with the registration in the constructor; calling it a second time makes
     * unregisterReceiver throw IllegalArgumentException.
     */
    public void unregister(){
        context.unregisterReceiver(scanReceiver);
    }
}
