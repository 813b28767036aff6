/*
 * Turns the speed seek bar's progress into playback-rate settings stored in CommandBuilder's
 * static tempo and ptsFactor fields, and shows the chosen percentage in a label.
 */
package app.trimmer;

import android.widget.SeekBar;
import android.widget.TextView;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.K4LVideoTrimmer;

import java.util.Objects;

public class SpeedChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final K4LVideoTrimmer trimmer;
    private final TextView label;

    public SpeedChangeListener(K4LVideoTrimmer trimmer, TextView label) {
        this.trimmer = trimmer;
        this.label = label;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 is treated as 1 so the division below never divides by zero.
        int p = progress == 0 ? 1 : progress;
        float temp = (p / 100.0f);
        float vc = 100.0f / p;
        Objects.requireNonNull(trimmer);
        label.setText("Speed " + p + "%");
        // speeds below 50% are clamped to half speed
        if (p < 50) {
            CommandBuilder.tempo = 0.5f;
            vc = 2;
        } else {
            CommandBuilder.tempo = temp;
        }
        CommandBuilder.ptsFactor = vc;
    }
}
