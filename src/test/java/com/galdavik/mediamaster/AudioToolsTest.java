/*
 * End-to-end tests of the audio tools. Each test makes a tone file, opens AudioGallery with an
 * operation code and taps its first row to start AudioPlayer. It then presses save and finishes
 * the Save As step through Device.save. The output is checked with Device.probe, seconds or
 * meanVolume, and its path is rebuilt from CommandBuilder.outputDir, outputBase and
 * outputExtension after the save. The codes used are 0 karaoke, 7 convert, 8 volume, 9 speed, 14
 * and 17 trim, 15 split and 16 reverse.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galdavik.mediamaster.activities.AudioGallery;
import com.galdavik.mediamaster.activities.AudioPlayer;
import com.galdavik.mediamaster.activities.OutputActivity;
import com.galdavik.mediamaster.view.RangeSeekBarView;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Each audio tool from the gallery through AudioPlayer and Save As, with Debian's ffmpeg.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {

    @Before
    public void start() throws Exception {
        Device.install();
        // Static list cleared so each gallery loads the files made in its own test.
        AudioGallery.audioList = null;
    }

    /**
     * Opens the player for the gallery's first file as a row's tap does, with the tool's code.
     */
    static AudioPlayer open(int code) throws Exception {
        // Set before the gallery is built so the row tap starts AudioPlayer for this tool.
        CommandBuilder.setOperation(code);
        AudioGallery gallery = Robolectric.buildActivity(AudioGallery.class).setup().get();
        Device.idleUntil(() -> gallery.adapter != null);
        // Each test makes a single file, so row 0 is that file.
        gallery.recyclerView.getChildAt(0).findViewById(R.id.second).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        // The player is started from the Intent the gallery produced, as a real tap would start
        // it.
        return Robolectric.buildActivity(AudioPlayer.class, intent).setup().get();
    }

    static File save(AudioPlayer player, String extension, String bitrate) throws Exception {
        // The path is read after Device.save returns, so the output fields already name this
        // save's file.
        player.findViewById(R.id.save).performClick();
        Device.save(extension, bitrate);
        return new File(CommandBuilder.outputDir + CommandBuilder.outputBase + CommandBuilder.outputExtension);
    }

    static void touch(RangeSeekBarView bar, float percent) {
        long now = SystemClock.uptimeMillis();
        // Converts a percentage to pixels: on a 400-pixel bar, 25 gives x=100.
        float x = bar.getWidth() * percent / 100;
        // A down and an up at the same x take the nearer thumb, move it there and end the drag
        // without any move event.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    static File tone(double seconds) {
        // A 440 Hz sine in two channels, always written to Music/tone.wav; the two channels matter
        // to the karaoke test.
        return Device.media("Music/tone.wav", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-ac", "2");
    }

    @Test
    public void convertWritesTheChosenFormatAndReportsTheResult() throws Exception {
        tone(5);
        AudioPlayer player = open(7);
        // totalDuration is in milliseconds, so the 5-second tone reads 5000.
        assertEquals(5000, CommandBuilder.totalDuration);
        File out = save(player, "mp3", "320kbps");
        assertTrue(out.getPath().contains("/MediaMaster/Audio/AUDC"));
        assertEquals("mp3", Device.probe(out, "stream=codec_name"));
        assertEquals("320000", Device.probe(out, "stream=bit_rate"));
        // Moved up from ffmpeg's "time=" lines, then dismissed by the finished scan
        assertTrue(player.processingDialog.progress.getProgress() > 50);
        assertTrue(!player.processingDialog.progress.isShowing());

        View content = player.findViewById(android.R.id.content);
        assertTrue(find(content, "Output generated") != null);
        find(content, "Open Folder").performClick();
        assertEquals(OutputActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondSaveOnTheSameScreenEndsToo() throws Exception {
        tone(2);
        AudioPlayer player = open(7);
        // The first save must end and hide its progress before the second starts on the same
        // player.
        save(player, "wav", null);
        // Output names differ by the second.
        Thread.sleep(1000);
        File second = save(player, "ogg", null);
        assertEquals("vorbis", Device.probe(second, "stream=codec_name"));
        assertTrue(!player.processingDialog.progress.isShowing());
    }

    @Test
    public void aFileThatIsNotMediaEndsInTheFailedDialog() throws Exception {
        File bad = new File(Environment.getExternalStorageDirectory(), "Music/notes.mp3");
        bad.getParentFile().mkdirs();
        // Plain text under an .mp3 name; the gallery still lists it, but the conversion fails.
        Files.write(bad.toPath(), "not audio".getBytes());
        AudioPlayer player = open(7);
        save(player, "mp3", null);
        // A failed run shows an alert titled Failed and still hides the progress dialog.
        assertEquals("Failed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(!player.processingDialog.progress.isShowing());
    }

    @Test
    public void karaokeGivesAMonoFile() throws Exception {
        tone(1);
        File out = save(open(0), "wav", null);
        // The input has two channels, so a single channel shows that karaoke mixes down to mono.
        assertEquals("1", Device.probe(out, "stream=channels"));
    }

    @Test
    public void volumeFollowsTheChosenLevel() throws Exception {
        File in = tone(1);
        AudioPlayer player = open(8);
        // The expected gain of about 6 dB corresponds to a doubled amplitude, since 20·log10(2) is
        // about 6.02.
        player.volumeBar.setProgress(200);
        File out = save(player, "wav", null);
        // Both files are measured over the same window, so the difference is the gain in dB.
        double gain = Device.meanVolume(out, 0, 1) - Device.meanVolume(in, 0, 1);
        assertEquals(6.0, gain, 0.5);
    }

    @Test
    public void speedChangesTheLengthByTheTempo() throws Exception {
        tone(4);
        AudioPlayer player = open(9);
        // Progress 150 gives tempo 2.0, so the 4-second tone lasts about 2 seconds.
        player.tempoBar.setProgress(150);
        assertEquals(2.0f, CommandBuilder.tempo, 0.001);
        assertEquals(2.0, Device.seconds(save(player, "wav", null)), 0.1);
    }

    @Test
    public void reversePlaysTheAudioBackwards() throws Exception {
        Device.media("Music/tone.wav", "-f", "lavfi", "-i", "sine=d=1,apad=whole_dur=2");
        File out = save(open(16), "wav", null);
        // The input is 1 second of tone padded with silence to 2 seconds. Reversed, the early
        // window is near silence and the later window holds the tone, and both windows stop short
        // of the 1-second boundary.
        assertTrue(Device.meanVolume(out, 0, 0.9) < -80);
        assertTrue(Device.meanVolume(out, 1.1, 0.9) > -40);
    }

    @Test
    public void trimKeepsTheSpanBetweenTheThumbs() throws Exception {
        tone(4);
        AudioPlayer player = open(14);
        // The first touch at 25 is nearer thumb 0 (at 0) and the second at 75 is nearer thumb 1
        // (at 100); on 4000 ms they give 1000 and 3000.
        touch(player.rangeBar, 25);
        touch(player.rangeBar, 75);
        assertEquals(1000, CommandBuilder.startTime);
        assertEquals(3000, CommandBuilder.endTime);
        assertEquals(2.0, Device.seconds(save(player, "wav", null)), 0.1);
        // Code 17 is a trim too.
        String[] trim = CommandBuilder.buildFfmpegArgs();
        CommandBuilder.setOperation(17);
        // Both codes must build identical argument arrays from the same times and paths.
        assertArrayEquals(trim, CommandBuilder.buildFfmpegArgs());
    }

    @Test
    public void splitCutsAtTheFirstThumbOrInTheMiddle() throws Exception {
        tone(4);
        AudioPlayer player = open(15);
        // With thumb 0 still at 0, the 4-second tone is cut in the middle into parts numbered
        // _0001 and _0002.
        save(player, "wav", null);
        String base = CommandBuilder.outputDir + CommandBuilder.outputBase;
        assertEquals(2.0, Device.seconds(new File(base + "_0001.wav")), 0.1);
        assertEquals(2.0, Device.seconds(new File(base + "_0002.wav")), 0.1);

        // Moving thumb 0 to 25 percent puts the cut at 1 second, giving 1- and 3-second parts.
        touch(player.rangeBar, 25);
        // Output names differ by the second.
        Thread.sleep(1000);
        save(player, "wav", null);
        // Reread because the second save has a new base name.
        base = CommandBuilder.outputDir + CommandBuilder.outputBase;
        assertEquals(1.0, Device.seconds(new File(base + "_0001.wav")), 0.1);
        assertEquals(3.0, Device.seconds(new File(base + "_0002.wav")), 0.1);
    }

    /**
     * Returns the first view under root whose text contains the given string, or null when none
     * does.
     */
    static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
