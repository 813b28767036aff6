package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Context must be able to host a dialog, such as an Activity.
 */
public class MessageDialog {

    public final Context context;
    public String title;

    public  MessageDialog(Context context, String title)
    {
        this.context = context;
        this.title = title;
    }

    public  MessageDialog(Context context)
    {
        this.context = context;
    }

    /**
     * The Ok button only closes the dialog; the caller gets no callback. A title given to the
     * constructor heads the dialog, and this title then leads the message.
     */
    public void show(String title,String message) {
        boolean titled = this.title != null && !this.title.isEmpty();

        new AlertDialog.Builder(context)
                .setMessage(titled ? title + "\n" + message : message)
                .setTitle(titled ? this.title : title)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }
}
