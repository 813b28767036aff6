/*
 * Counts media-scanner completions for the files ScanController collected and, on the last one,
 * dismisses the progress dialog and shows an indefinite bottom Snackbar whose action opens the
 * output folder. The counter lives on the controller and is reset after the final callback so the
 * next batch starts at zero.
 */
package app.media.scan;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final ScanController scanController;

    public ScanCompletedListener(ScanStatus scanStatus, ScanController scanController) {
        this.scanController = scanController;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        System.out.println("SCAN COMPLETED: " + path);
        // Show the result once the last file has been scanned.
        if(scanController.scanCount == scanController.scannedFiles.size()-1){
            scanController.progressHolder.progress.dismiss();
            Snackbar snackbar = Snackbar.make(scanController.anchorView, "Output generated",Snackbar.LENGTH_INDEFINITE);
            View snackbarView = snackbar.getView();
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackbarView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            snackbarView.setLayoutParams(layoutParams);
            snackbar.setAction("Open Folder" ,new OpenOutputClickListener(scanController))
                    .show();
            scanController.scanCount = 0;
            return;
        }
        // Earlier callbacks only count: with three files, two callbacks raise scanCount to 2, and
        // the third matches size minus one.
        scanController.scanCount++;
    }
}
