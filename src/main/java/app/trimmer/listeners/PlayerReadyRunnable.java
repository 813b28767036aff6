/*
 * Runs once the trimmer's player is ready: it stores the video's duration in CommandBuilder, then
 * configures the trimmer screen according to CommandBuilder.operation. Each listed operation code
 * sets the action bar title with an up button, and split, speed and filter also adjust trimmer
 * views. Codes not listed leave the screen unchanged apart from the stored duration.
 */
package app.trimmer.listeners;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.RelativeLayout;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.K4LVideoTrimmer;
import com.galdavik.mediamaster.R;
import com.galdavik.mediamaster.activities.TrimmerActivity;

public class PlayerReadyRunnable implements Runnable {

    private final TrimmerActivity activity;
    private final MediaPlayer player;

    public PlayerReadyRunnable(TrimmerActivity activity, MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void run() {
        // MediaPlayer.getDuration gives milliseconds, or -1 when no duration is available.
        CommandBuilder.totalDuration = player.getDuration();
        K4LVideoTrimmer trimmer = activity.trimmerInstance;

        // The trimmer's context must be the TrimmerActivity, or this cast throws
        // ClassCastException.
        TrimmerActivity context = (TrimmerActivity) trimmer.context;

        int op = CommandBuilder.operation;
        // title is only ever assigned just before setTitle and is not read afterward.
        String title = null;

        if (op == 1) {
            // Without an action bar, the title step is skipped by returning early.
            if (context.getSupportActionBar() == null) return;
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            title = "Trim Video";
            context.getSupportActionBar().setTitle(title);
        } else if (op == 2) {
            // Split checks getSupportActionBar() instead of returning, so the seek bar and text below
            // are set even without it.
            if (context.getSupportActionBar() != null) {
                context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                context.getSupportActionBar().setTitle("Split Video");
            }
            // Thumb 0 starts at value 50 and the time label shows a fixed part heading;
            // progressView is made fully transparent rather than hidden, so it still takes its
            // layout space.
            trimmer.rangeSeekBarView.setThumbValue(0, 50.0f);
            trimmer.timeText.setText("Split Part 1     :     Split Part 2");
            trimmer.progressView.setAlpha(0f);
        } else if (op == 4) {
            // Mute, audio and image modes change only the action bar, in the same way as trim.
            if (context.getSupportActionBar() == null) return;
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            title = "Mute Video";
            context.getSupportActionBar().setTitle(title);
        } else if (op == 5) {
            if (context.getSupportActionBar() == null) return;
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            title = "Video to Audio";
            context.getSupportActionBar().setTitle(title);
        } else if (op == 6) {
            if (context.getSupportActionBar() == null) return;
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            title = "Video to Image";
            context.getSupportActionBar().setTitle(title);
        } else if (op == 10) {
            // The speed layout is shown before the getSupportActionBar() check, so it appears even
            // without an action bar.
            trimmer.speedLayout.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) trimmer.speedLayout.getLayoutParams()).addRule(3, R.id.handlerTop2);
            // The speed layout is already visible and repositioned under handlerTop2 before this
            // early return.
            if (context.getSupportActionBar() == null) return;
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            title = "Video Speed";
            context.getSupportActionBar().setTitle(title);
        } else if (op == 13) {
            // The filter view is shown before the getSupportActionBar() check, so it appears even
            // without an action bar.
            trimmer.findViewById(R.id.filterview).setVisibility(View.VISIBLE);
            // The filter view is already visible before this early return.
            if (context.getSupportActionBar() == null) return;
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            title = "Filter Video";
            context.getSupportActionBar().setTitle(title);
        }
    }
}
