/*
 * Drives the tag editor from the audio gallery with a real mp3 and a jpg on the fake device.
 * Before each test, the gallery is opened with operation 12 and the tap on its first song starts
 * TagEditorActivity from the captured intent. One test picks the cover through ImageGallery, types
 * the tags, saves through FmpegService and reads the tags back with ffprobe. The other saves with
 * no cover and checks that nothing is started.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.galdavik.mediamaster.activities.AudioGallery;
import com.galdavik.mediamaster.activities.ImageGallery;
import com.galdavik.mediamaster.activities.TagEditorActivity;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Code 12: the tag editor with a cover picked in ImageGallery.
 */
@RunWith(RobolectricTestRunner.class)
public class TagEditorTest {

    File cover;
    TagEditorActivity editor;

    @Before
    public void start() throws Exception {
        Device.install();
        // audioList is static, so it is cleared to keep a list from an earlier test out of this
        // one.
        AudioGallery.audioList = null;
        Device.media("Music/song.mp3", "-f", "lavfi", "-i", "sine=d=2");
        cover = Device.media("Pictures/cover.jpg", "-f", "lavfi", "-i", "testsrc=size=64x64", "-frames:v", "1");
        // The operation must be set before the gallery is built, so that its tap leads to the tag
        // editor.
        CommandBuilder.setOperation(12);
        AudioGallery gallery = Robolectric.buildActivity(AudioGallery.class).setup().get();
        // The adapter appears only after the gallery has loaded, and idleUntil keeps running the
        // main looper until then.
        Device.idleUntil(() -> gallery.adapter != null);
        gallery.recyclerView.getChildAt(0).findViewById(R.id.second).performClick();
        editor = Robolectric.buildActivity(TagEditorActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
    }

    void type(int id, String text) {
        ((EditText) editor.findViewById(id)).setText(text);
    }

    @Test
    public void savesTheTagsAndThePickedCover() throws Exception {
        // albumArtView is static, so it is reached through the class; the tap starts the
        // image-pick intent captured next.
        TagEditorActivity.albumArtView.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        ImageGallery images = Robolectric.buildActivity(ImageGallery.class, pick).setup().get();
        ((ViewGroup) images.recyclerView.getChildAt(0)).getChildAt(0).performClick();
        // Picking a tile stores its path in CommandBuilder.coverPath and finishes the gallery.
        assertEquals(cover.getPath(), CommandBuilder.coverPath);
        assertTrue(images.isFinishing());

        type(R.id.txtTitle, "Song");
        type(R.id.txtArtist, "Ann");
        type(R.id.txtAlbum, "First");
        type(R.id.txtGenre, "Jazz");
        type(R.id.txtTrack, "7");
        type(R.id.txtComposer, "Bo");
        editor.findViewById(R.id.save).performClick();
        // This picks mp3 with no bitrate in Save As, runs FmpegService and waits for the progress
        // dialog to close.
        Device.save("mp3", null);
        File out = new File(CommandBuilder.outputDir + CommandBuilder.outputBase + ".mp3");
        // date and disc are never typed here, so "2000" and "1" are what the editor writes when
        // those fields are left as they are.
        String[][] tags = {{"title", "Song"}, {"artist", "Ann"}, {"album", "First"}, {"genre", "Jazz"},
                {"date", "2000"}, {"track", "7"}, {"disc", "1"}, {"composer", "Bo"}};
        for (String[] tag : tags) assertEquals(tag[1], Device.probe(out, "format_tags=" + tag[0]));
        // Two streams are expected: the mp3 audio and the cover as an mjpeg picture stream.
        assertEquals("mp3\nmjpeg", Device.probe(out, "stream=codec_name"));
    }

    @Test
    public void savingWithoutACoverAsksForOneAndStartsNothing() throws Exception {
        editor.findViewById(R.id.save).performClick();
        // Confirms the save without a cover; the expected result is a toast, not a service.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // The processing dialog must not be left showing after the refusal.
        assertTrue(!editor.processingDialog.progress.isShowing());
    }
}
