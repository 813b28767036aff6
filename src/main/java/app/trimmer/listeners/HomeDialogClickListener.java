/*
 * A dialog click handler built from the home activity whose onClick takes no action for any
 * button.
 */
package app.trimmer.listeners;

import android.content.DialogInterface;

import com.galdavik.mediamaster.activities.HomeActivity;

public class HomeDialogClickListener implements DialogInterface.OnClickListener {

    public HomeDialogClickListener(HomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
