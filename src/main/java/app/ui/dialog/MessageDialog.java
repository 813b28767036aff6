package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Context must be able to host a dialog, such as an Activity.
 */
public class MessageDialog {

    public final Context context;

    public  MessageDialog(Context context, String title)
    {
        this.context = context;
    }

    public  MessageDialog(Context context)
    {
        this.context = context;
    }

    /**
     * The Ok button only closes the dialog; the caller gets no callback.
     */
    public void show2(String title,String message) {

        new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle(title)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
}
