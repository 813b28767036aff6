/*
 * Runs each video tool on a real clip. The clip is 6 s of 160x120 test pattern at 10 fps, with a
 * keyframe every 10 frames (one per second) and a sine track. open() sets the tool's operation
 * code, taps the gallery's first tile, builds TrimmerActivity from the resulting intent and calls
 * Device.prepare so the trimmer knows the 6000 ms duration. thumbs() moves the range bar, save()
 * runs Save As and the service, and ffprobe or ffmpeg then measure the output's length, streams,
 * volume or saturation. Static CommandBuilder fields carry the operation and the output name
 * between the app and the test.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.galdavik.mediamaster.activities.TrimmerActivity;
import com.galdavik.mediamaster.activities.VideoGallery;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * Each video tool from the gallery through the trimmer and Save As, on a 6-second video with sound.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    File clip;

    @Before
    public void start() throws Exception {
        Device.install();
        clip = Device.media("Movies/clip.mp4", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=6",
                "-f", "lavfi", "-i", "sine=d=6", "-c:v", "libx264", "-g", "10", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest");
    }

    /**
     * Opens the trimmer on the gallery's first tile with the tool's code, once the video is prepared.
     */
    static K4LVideoTrimmer open(int code) throws Exception {
        // The operation code must be set before the gallery is built, because it decides which
        // tool the trimmer opens.
        CommandBuilder.setOperation(code);
        VideoGallery gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        Device.idleUntil(() -> gallery.adapter != null);
        // The grid's first row, its first tile
        ((ViewGroup) gallery.recyclerView.getChildAt(0)).getChildAt(0).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        TrimmerActivity activity = Robolectric.buildActivity(TrimmerActivity.class, intent).setup().get();
        // Device.prepare calls the VideoView's prepared listener with a real player of the file,
        // which gives the trimmer the clip's duration.
        Device.prepare(activity.trimmerInstance.videoView);
        return activity.trimmerInstance;
    }

    /**
     * For the split and image tools, the output names carry _0001 and _0002 suffixes, so those
     * tests build the paths themselves.
     */
    static File save(K4LVideoTrimmer trimmer, String extension) throws Exception {
        trimmer.getRootView().findViewById(R.id.save).performClick();
        Device.save(extension, null);
        return new File(CommandBuilder.outputDir + CommandBuilder.outputBase + CommandBuilder.outputExtension);
    }

    /**
     * start and end are percentages of the bar's width. For example, 100/6 ≈ 16.7 % is second 1 of
     * the 6-second clip and 400/6 ≈ 66.7 % is second 4.
     */
    static void thumbs(K4LVideoTrimmer trimmer, float start, float end) {
        AudioToolsTest.touch(trimmer.rangeSeekBarView, start);
        AudioToolsTest.touch(trimmer.rangeSeekBarView, end);
    }

    /**
     * A down at (10,10) and an up 50 ms later make one tap. The main looper is then advanced 400
     * ms so any work the touch posted with a delay has run.
     */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void trimKeepsTheSpanAndTheTimeTextFollowsTheThumbs() throws Exception {
        K4LVideoTrimmer trimmer = open(1);
        assertEquals("Trim Video", ((TrimmerActivity) trimmer.context).getActionBar().getTitle());
        // The duration is 6000 ms, taken from the media info that Device.install gives the shadow
        // player.
        assertEquals(6000, CommandBuilder.totalDuration);
        thumbs(trimmer, 100 / 6f, 400 / 6f);
        // With the thumbs at 1 s and 4 s, the text reads 00:01 - 00:04, and the saved file should
        // last about 3 s, within 0.3 s.
        assertEquals("00:01 - 00:04", trimmer.timeText.getText().toString());
        assertEquals(3.0, Device.seconds(save(trimmer, "mp4")), 0.3);
    }

    @Test
    public void splitCutsWherePlayerReadyPutTheThumb() throws Exception {
        K4LVideoTrimmer trimmer = open(2);
        // Split places the thumb at 50 %, which is 3 s of 6, so each part should last about 3 s.
        assertEquals(50f, trimmer.rangeSeekBarView.thumbValues[0], 0);
        assertEquals("Split Part 1     :     Split Part 2", trimmer.timeText.getText().toString());
        save(trimmer, "mp4");
        String base = CommandBuilder.outputDir + CommandBuilder.outputBase;
        assertEquals(3.0, Device.seconds(new File(base + "_0001.mp4")), 0.3);
        assertEquals(3.0, Device.seconds(new File(base + "_0002.mp4")), 0.3);
    }

    @Test
    public void muteDropsTheAudioOfTheWholeFileOrSilencesTheSpan() throws Exception {
        K4LVideoTrimmer trimmer = open(4);
        File whole = save(trimmer, "mp4");
        // With the thumbs untouched, mute keeps only the video stream, so the probe lists "video"
        // alone.
        assertEquals("video", Device.probe(whole, "stream=codec_type"));

        thumbs(trimmer, 100 / 6f, 400 / 6f);
        Thread.sleep(1000);
        File span = save(trimmer, "mp4");
        // Inside the muted 1–4 s span, the window starting at 2 s is near silent (below -80 dB).
        // The window from 4.5 s, past the span, keeps the sine above -40 dB.
        assertTrue(Device.meanVolume(span, 2, 1) < -80);
        assertTrue(Device.meanVolume(span, 4.5, 1) > -40);
    }

    @Test
    public void toAudioWritesAnAudioFile() throws Exception {
        File out = save(open(5), "mp3");
        assertEquals("audio", Device.probe(out, "stream=codec_type"));
        // Converting to audio keeps the full 6 s.
        assertEquals(6.0, Device.seconds(out), 0.3);
    }

    @Test
    public void toImagesWritesImageFiles() throws Exception {
        save(open(6), "jpg");
        // Only the first two numbered frames are checked.
        assertTrue(new File(CommandBuilder.outputDir + CommandBuilder.outputBase + "_0001.jpg").exists());
        assertTrue(new File(CommandBuilder.outputDir + CommandBuilder.outputBase + "_0002.jpg").exists());
    }

    @Test
    public void speedAtHalfMakesTheVideoTwiceAsLong() throws Exception {
        K4LVideoTrimmer trimmer = open(10);
        assertEquals(View.VISIBLE, trimmer.speedLayout.getVisibility());
        ((SeekBar) trimmer.findViewById(R.id.speedBar)).setProgress(50);
        assertEquals(12.0, Device.seconds(save(trimmer, "mp4")), 0.5);
    }

    @Test
    public void blackAndWhiteFilterGreysTheSpan() throws Exception {
        K4LVideoTrimmer trimmer = open(13);
        assertEquals(View.VISIBLE, trimmer.findViewById(R.id.filterview).getVisibility());
        thumbs(trimmer, 100 / 6f, 400 / 6f);
        File out = save(trimmer, "mp4");
        // Frames inside the span (2.5 s) are near grey, with saturation below 3; the colour test
        // pattern at 0.5 s, before the span, stays above 20.
        assertTrue(saturation(out, 2.5) < 3);
        assertTrue(saturation(out, 0.5) > 20);
    }

    /**
     * One frame at the given second is passed through signalstats, and the number after "SATAVG="
     * (7 characters) is read up to the next whitespace. For example, "…SATAVG=42.1\n" gives 42.1.
     */
    static double saturation(File video, double at) {
        String out = Device.run("ffmpeg", "-ss", "" + at, "-i", video.getPath(), "-frames:v", "1", "-vf",
                "signalstats,metadata=print:key=lavfi.signalstats.SATAVG", "-f", "null", "-");
        return Double.parseDouble(out.substring(out.indexOf("SATAVG=") + 7).split("\\s")[0]);
    }

    @Test
    public void aTapPlaysAndPausesAndAPlayerErrorShowsItsToast() throws Exception {
        K4LVideoTrimmer trimmer = open(1);
        // The first tap starts playback and hides the play icon; the second pauses and shows it
        // again.
        tap(trimmer.videoView);
        assertTrue(trimmer.videoView.isPlaying());
        assertEquals(View.GONE, trimmer.playView.getVisibility());
        tap(trimmer.videoView);
        assertFalse(trimmer.videoView.isPlaying());
        assertEquals(View.VISIBLE, trimmer.playView.getVisibility());

        TrimmerActivity activity = (TrimmerActivity) trimmer.context;
        // Save As is opened first, so the test can check that a player error closes it.
        activity.findViewById(R.id.save).performClick();
        // The test expects the error's what code, 100, in the toast text.
        shadowOf(trimmer.videoView).getOnErrorListener().onError(null, 100, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.saveAsDialog.dialog.isShowing());
        assertEquals("Something went wrong reason : 100", ShadowToast.getTextOfLatestToast());
    }
}
