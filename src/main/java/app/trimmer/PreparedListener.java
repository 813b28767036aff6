/*
 * Forwards the media player's prepared event to the trimmer's static onVideoPrepared handler,
 * passing both the trimmer and the ready player.
 */
package app.trimmer;

import android.media.MediaPlayer;

import com.galdavik.mediamaster.K4LVideoTrimmer;

public class PreparedListener implements MediaPlayer.OnPreparedListener {

    private final K4LVideoTrimmer trimmer;

    public PreparedListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        K4LVideoTrimmer.onVideoPrepared(trimmer, mp);
    }
}
