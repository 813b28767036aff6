/*
 * Click handler that starts OutputActivity from the context held by the given ScanController, so
 * that controller's context must still be usable when clicked.
 */
package app.media.scan;

import android.content.Intent;
import android.view.View;

import com.galdavik.mediamaster.activities.OutputActivity;

public class OpenOutputClickListener implements View.OnClickListener {

    public final ScanController controller;

    public OpenOutputClickListener(ScanController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(controller.context, OutputActivity.class);
        controller.context.startActivity(intent);
    }
}
