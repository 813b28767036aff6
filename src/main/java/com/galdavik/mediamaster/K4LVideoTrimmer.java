/*
 * Builds a view that plays the video at CommandBuilder.inputPath and keeps a start and an end time
 * chosen with the thumbs. The constructor inflates the layout, gives the player, the bars and the
 * filter group listener objects that each receive this trimmer, and loads the video last. Once the
 * player is prepared, onVideoPrepared sets the span to the whole video. While the video plays,
 * message 2 on a main-thread handler is re-sent every 100 ms to report the position, and
 * onVideoProgress pauses playback at the end thumb.
 */
package com.galdavik.mediamaster;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import app.markers.ResultMarker;
import app.trimmer.CompletionListener;
import app.trimmer.PlayerErrorListener;
import app.trimmer.PreparedListener;
import app.trimmer.RangeSeekListener;
import app.trimmer.SeekBarListener;
import app.trimmer.SpeedChangeListener;
import app.trimmer.TapListener;
import app.trimmer.TouchListener;
import app.trimmer.TrimmerRangeListener;
import app.trimmer.listeners.PlayerReadyRunnable;
import app.ui.seekbar.OnRangeValueListener;

import com.galdavik.mediamaster.activities.TrimmerActivity;
import com.galdavik.mediamaster.view.RangeSeekBarView;

import java.util.Locale;

/**
 * Plays the video of CommandBuilder.inputPath and picks a span of it with the two thumbs of the
 * range bar. Times are in ms; message 2 ticks the play position while the video plays.
 */
public class K4LVideoTrimmer extends FrameLayout {

    /**
     * The trimmer inflated last, which SaveAsDialog reads.
     */
    public static K4LVideoTrimmer instance;

    public final Context context;
    public final VideoView videoView;
    public final View playView;
    public final RangeSeekBarView rangeSeekBarView;
    public final SeekBar seekBar;
    public final TextView timeText;
    public final ProgressBar progressView;
    public final View speedLayout;
    public final View loadingView;
    public final Handler messageHandler;
    /**
     * Receives each tick of the handler built in the constructor.
     */
    public final OnRangeValueListener progressListener = new TrimmerRangeListener(this);
    public ResultMarker onTrimVideoListener;
    /**
     * Length of the video in ms, 0 until the player is prepared; the percentage maths below checks
     * for that 0.
     */
    public int duration;
    /**
     * startPosition and endPosition are the span in ms, set from the thumbs' percentages of
     * duration.
     */
    public int startPosition;
    public int endPosition;
    /**
     * Set true by onVideoProgress once playback reaches endPosition.
     */
    public boolean resetPosition;

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Set before anything else, so getInstance returns this view even while it is still being
        // built.
        instance = this;
        LayoutInflater.from(context).inflate(R.layout.view_trimmer, this, true);
        videoView = findViewById(R.id.video_loader);
        playView = findViewById(R.id.icon_video_play);
        rangeSeekBarView = findViewById(R.id.timeLineBar);
        seekBar = findViewById(R.id.handlerTop2);
        timeText = findViewById(R.id.textTime);
        progressView = findViewById(R.id.progressView);
        speedLayout = findViewById(R.id.speedLayout);
        loadingView = findViewById(R.id.loadingView);

        messageHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Any other message, or a tick that arrives after playback paused, ends the chain
                // without re-sending.
                if (msg.what != 2 || !videoView.isPlaying()) return;
                int position = videoView.getCurrentPosition();
                // At 30000 ms of a 120000 ms video the percentage is 25.0; a zero duration gives 0
                // instead of a non-finite float.
                progressListener.onRangeChanged(position, duration, duration == 0 ? 0 : position * 100f / duration);
                // Playback stops at the end thumb; the ticks go on only while it plays.
                if (videoView.isPlaying()) sendEmptyMessageDelayed(2, 100);
            }
        };
        // Taps reach a GestureDetector through the video's touch listener. The player callbacks
        // are set here, before setVideoPath at the end starts loading.
        videoView.setOnTouchListener(new TouchListener(this, new GestureDetector(context, new TapListener(this))));
        videoView.setOnPreparedListener(new PreparedListener(this));
        videoView.setOnCompletionListener(new CompletionListener(this));
        videoView.setOnErrorListener(new PlayerErrorListener(this));
        rangeSeekBarView.listener = new RangeSeekListener(this);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));

        SeekBar speedBar = findViewById(R.id.speedBar);
        speedBar.setOnSeekBarChangeListener(new SpeedChangeListener(this, (TextView) findViewById(R.id.speedText)));
        speedBar.setProgress(100);

        RadioGroup filters = findViewById(R.id.filterview);
        filters.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 0 is black and white, 1 vintage
                CommandBuilder.filterVariant = checkedId == R.id.filterVintage ? 1 : 0;
            }
        });
        // Checking the black-and-white button after the listener is set fires it when that button
        // was not already checked, so filterVariant starts at 0.
        filters.check(R.id.filterBw);

        videoView.setVideoPath(CommandBuilder.inputPath);
    }

    public static K4LVideoTrimmer getInstance() {
        return instance;
    }

    /**
     * Whole seconds only, and minutes are not wrapped into hours: 125999 ms gives 125 s, shown as
     * 02:05, and 3700000 ms gives 61:40.
     */
    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The span is the whole video until a thumb moves; the operation's screen is set up after.
     */
    public static void onVideoPrepared(K4LVideoTrimmer trimmer, MediaPlayer mp) {
        // getDuration is in ms; the seek bar's max takes the same value, so its progress is in ms
        // too.
        trimmer.duration = mp.getDuration();
        trimmer.startPosition = 0;
        trimmer.endPosition = trimmer.duration;
        trimmer.seekBar.setMax(trimmer.duration);
        trimmer.showTimes();
        // The setup of the activity is posted to run after the current main-thread work; the cast
        // needs this view's context to be a TrimmerActivity.
        trimmer.post(new PlayerReadyRunnable((TrimmerActivity) trimmer.context, mp));
    }

    /**
     * Thumb 0 sets the start (and the play position), thumb 1 the end, from their percentage.
     */
    public static void onSeekThumbs(K4LVideoTrimmer trimmer, int index, float value) {
        // The product is float maths: a 60000 ms video with a thumb at 25 gives 15000 ms,
        // truncated toward zero.
        int position = (int) (trimmer.duration * value / 100);
        if (index == 0) {
            trimmer.startPosition = position;
            // Only the start thumb moves the player, so the frame shown is the new start; moving
            // the end thumb leaves playback where it was.
            trimmer.videoView.seekTo(position);
        } else {
            trimmer.endPosition = position;
        }
        trimmer.showTimes();
    }

    /**
     * A drag of the seek bar stays within the span.
     */
    public static void onPlayerSeekChanged(K4LVideoTrimmer trimmer, int progress, boolean fromUser) {
        if (!fromUser) return;
        // Clamped into the span: with a span of 5000 to 20000 ms, a drag to 25000 becomes 20000
        // and a drag to 1000 becomes 5000.
        int position = Math.max(trimmer.startPosition, Math.min(progress, trimmer.endPosition));
        // A setProgress from code reports fromUser false, so the call it triggers returns at the
        // first check.
        if (position != progress) trimmer.seekBar.setProgress(position);
    }

    public static void onPlayerSeekStopped(K4LVideoTrimmer trimmer, SeekBar seekBar) {
        // The ticks and playback stop before the seek, so a pending tick cannot move the bar away
        // from the dropped position.
        trimmer.messageHandler.removeMessages(2);
        trimmer.videoView.pause();
        trimmer.playView.setVisibility(View.VISIBLE);
        trimmer.videoView.seekTo(seekBar.getProgress());
        trimmer.setProgressVisible(true);
    }

    /**
     * Moves the seek bar and progress to the play position; at the end thumb playback stops, and
     * the next play starts again from the start thumb.
     */
    public static void onVideoProgress(K4LVideoTrimmer trimmer, int time) {
        // Reaching or passing endPosition ends the chain of ticks; the seek bar keeps its last
        // value below the end.
        if (time >= trimmer.endPosition) {
            trimmer.messageHandler.removeMessages(2);
            trimmer.videoView.pause();
            trimmer.playView.setVisibility(View.VISIBLE);
            trimmer.resetPosition = true;
            return;
        }
        trimmer.seekBar.setProgress(time);
        // The long multiply keeps time * 100 from overflowing int on videos past about 5.9 hours;
        // 30000 ms of 120000 gives 25.
        trimmer.progressView.setProgress(trimmer.duration == 0 ? 0 : (int) (time * 100L / trimmer.duration));
    }

    public void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the span as start - end, for example 00:15 - 01:00.
     */
    public final void showTimes() {
        timeText.setText(formatTime(startPosition) + " - " + formatTime(endPosition));
    }
}
