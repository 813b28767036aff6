/*
 * Checks OutputActivity with a fake device. Setup places one video, two audio files and one image
 * under MediaMaster, and one audio file and one image elsewhere. The first test checks the count
 * and order on each page and that all three media-store cursors were closed. It also checks that
 * tapping a tile starts a view intent or an AudioPlayer that begins playing. The second test
 * denies storage permission and checks the request code, the toasts and that no page gets an
 * adapter.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AudioListAdapter;

import com.galdavik.mediamaster.activities.AudioPlayer;
import com.galdavik.mediamaster.activities.OutputActivity;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * OutputActivity's three pages list only /MediaMaster/ files, newest first; taps view or play them.
 */
@RunWith(RobolectricTestRunner.class)
public class OutputTest {

    /**
     * These are the files made in setup that the tests compare against by path or Uri.
     */
    File video, oldAudio, newAudio, image;

    @Before
    public void start() throws Exception {
        // A fresh install for each test clears the recorded cursors and grants storage
        // permissions.
        Device.install();
        video = Device.media("MediaMaster/Video/cut.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:duration=1");
        oldAudio = Device.media("MediaMaster/Audio/old.mp3", "-f", "lavfi", "-i", "sine=d=1");
        // oldAudio is backdated by 100 s, so newAudio, written after it, is clearly newer whatever
        // the file-time resolution.
        oldAudio.setLastModified(System.currentTimeMillis() - 100_000);
        newAudio = Device.media("MediaMaster/Audio/new.wav", "-f", "lavfi", "-i", "sine=d=1");
        image = Device.media("MediaMaster/Images/frame.jpg", "-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1");
        // These two files lie outside MediaMaster, so the counts of 2, 1 and 1 below show that
        // they are filtered out.
        Device.media("Music/other.mp3", "-f", "lavfi", "-i", "sine=d=1");
        Device.media("Pictures/other.jpg", "-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1");
    }

    /**
     * The first child of the recycler is a row ViewGroup, and its first child is the tile.
     */
    static View tile(OutputActivity outputs, int recyclerId) {
        return ((ViewGroup) ((RecyclerView) outputs.findViewById(recyclerId)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void listsEachKindAndTapsViewOrPlayIt() throws Exception {
        OutputActivity outputs = Robolectric.buildActivity(OutputActivity.class).setup().get();
        RecyclerView audio = outputs.findViewById(R.id.audio_recycler_view);
        AudioListAdapter audioAdapter = (AudioListAdapter) audio.getAdapter();
        assertEquals(2, audioAdapter.getItemCount());
        // The test expects each audio item's album field to hold the file path, with the newer
        // file at index 0.
        assertEquals(newAudio.getPath(), audioAdapter.items.get(0).album);
        assertEquals(oldAudio.getPath(), audioAdapter.items.get(1).album);
        assertEquals(1, ((RecyclerView) outputs.findViewById(R.id.video_recycler_view)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) outputs.findViewById(R.id.image_recycler_view)).getAdapter().getItemCount());
        // Exactly three queries are expected, one per page, and each cursor must be closed after
        // the list is built.
        assertTrue(Device.cursors.size() == 3 && Device.cursors.stream().allMatch(Cursor::isClosed));

        // Tapping the video tile should start an ACTION_VIEW intent with the file's Uri and a
        // video/ MIME type.
        tile(outputs, R.id.video_recycler_view).performClick();
        Intent view = shadowOf(outputs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(video), view.getData());
        assertTrue(view.getType().startsWith("video/"));

        tile(outputs, R.id.image_recycler_view).performClick();
        view = shadowOf(outputs).getNextStartedActivity();
        assertEquals(Uri.fromFile(image), view.getData());
        assertTrue(view.getType().startsWith("image/"));

        ((ViewGroup) outputs.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // Tab index 1 is the audio page.
        assertEquals(1, outputs.viewPager.getCurrentItem());
        // Row 0 is newAudio; its second view starts the player.
        audio.getChildAt(0).findViewById(R.id.second).performClick();
        Intent play = shadowOf(outputs).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), play.getComponent().getClassName());
        // AudioPlayer is built from the captured intent, and with this extra set the test expects
        // playback to start and the save button to be hidden.
        assertTrue(play.getBooleanExtra("ctx", false));
        AudioPlayer player = Robolectric.buildActivity(AudioPlayer.class, play).setup().get();
        assertTrue(player.player.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.save).getVisibility());
    }

    @Test
    public void deniedStoragePermissionShowsToastOnEachPage() throws Exception {
        // Only write permission is denied, which makes OutputActivity request permissions on
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        OutputActivity outputs = Robolectric.buildActivity(OutputActivity.class).setup().get();
        assertEquals(12, shadowOf(outputs).getLastRequestedPermission().requestCode);
        // Resetting means only toasts raised by the permission result are counted.
        ShadowToast.reset();
        // -1 is PackageManager.PERMISSION_DENIED, used here for both permissions.
        outputs.onRequestPermissionsResult(12, new String[]{"w", "r"}, new int[]{-1, -1});
        // Each page answers the result.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals(outputs.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
        // With permission denied, none of the three pages gets an adapter.
        for (int id : new int[]{R.id.video_recycler_view, R.id.audio_recycler_view, R.id.image_recycler_view}) {
            assertEquals(null, ((RecyclerView) outputs.findViewById(id)).getAdapter());
        }
    }
}
