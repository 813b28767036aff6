/*
 * Returns playback to the trimmer's start position whenever the media player finishes, so the
 * trimmed section plays again from its beginning.
 */
package app.trimmer;

import android.media.MediaPlayer;

import com.galdavik.mediamaster.K4LVideoTrimmer;

public class CompletionListener implements MediaPlayer.OnCompletionListener {

    private final K4LVideoTrimmer trimmer;

    public CompletionListener(K4LVideoTrimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        trimmer.videoView.seekTo(trimmer.startPosition);
    }
}
