/*
 * Wraps a horizontal ProgressDialog that counts from 0 to 100 under a fixed title; it can't be
 * cancelled by the user, so code must dismiss it.
 */
package app.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProcessingDialog {

    public final ProgressDialog progress;

    public ProcessingDialog(Context context) {
        progress = new ProgressDialog(context);
        progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progress.setTitle("Processing...");
        progress.setCancelable(false);
        progress.setMax(100);
        progress.setProgress(0);
    }
}
