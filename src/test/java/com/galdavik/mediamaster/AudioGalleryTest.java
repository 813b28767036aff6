/*
 * Robolectric tests of AudioGallery over two generated files, a 2-second morning.wav with artist
 * Alice and a 3-second evening.mp3 with artist Bob. They cover the longest-first order and the
 * case-insensitive search, pull to refresh and the storage-permission denial. They also check how
 * a row's tap follows the CommandBuilder operation code and the Open With popup. The assertions
 * expect each TrackInfo to hold the path in album, the artist tag in title and the title tag in
 * artist.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.model.TrackInfo;

import com.galdavik.mediamaster.activities.AudioGallery;
import com.galdavik.mediamaster.activities.AudioPlayer;
import com.galdavik.mediamaster.activities.TagEditorActivity;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioGalleryTest {

    File morning;

    @Before
    public void start() throws Exception {
        Device.install();
        // The list is static, so it is cleared to keep an earlier test's results out of this
        // gallery.
        AudioGallery.audioList = null;
        // The two durations decide the expected order: the 3-second evening file sorts before the
        // 2-second morning file.
        morning = Device.media("Music/morning.wav", "-f", "lavfi", "-i", "sine=d=2", "-metadata", "title=Morning", "-metadata", "artist=Alice");
        Device.media("Music/evening.mp3", "-f", "lavfi", "-i", "sine=d=3", "-metadata", "title=Evening", "-metadata", "artist=Bob");
    }

    /**
     * Builds the activity through to visible, then waits until the background load has set the
     * adapter.
     */
    AudioGallery open() throws Exception {
        AudioGallery gallery = Robolectric.buildActivity(AudioGallery.class).setup().get();
        Device.idleUntil(() -> gallery.adapter != null);
        return gallery;
    }

    /**
     * Reaches a view inside a laid-out row, so the position must be one the RecyclerView currently
     * shows as a child.
     */
    static View row(AudioGallery gallery, int position, int viewId) {
        return gallery.recyclerView.getChildAt(position).findViewById(viewId);
    }

    @Test
    public void listsTheAudioLongestFirstAndSearchKeepsMatches() throws Exception {
        AudioGallery gallery = open();
        assertEquals(2, gallery.recyclerView.getChildCount());
        assertFalse(gallery.swipeRefreshLayout.isRefreshing());
        // Evening is the longer file and comes first; its album ends with its path and its title
        // holds the artist Bob.
        TrackInfo first = gallery.adapter.items.get(0);
        assertTrue(first.album.endsWith("Music/evening.mp3"));
        assertEquals("Bob", first.title);

        Toolbar toolbar = gallery.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // The upper-case query still matches Alice, and the row it keeps has Morning in its artist
        // field.
        search.setQuery("ALICE", true);
        // Idling the main looper lets the filter result reach the adapter before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gallery.adapter.getItemCount());
        assertEquals("Morning", gallery.adapter.items.get(0).artist);
        search.setQuery("evening", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", gallery.adapter.items.get(0).title);
        assertEquals(1, gallery.recyclerView.getChildCount());
    }

    @Test
    public void pullToRefreshLoadsNewFiles() throws Exception {
        AudioGallery gallery = open();
        // Added after the first load, so only a refresh can bring the count to 3.
        Device.media("Music/noon.wav", "-f", "lavfi", "-i", "sine=d=1");
        long now = SystemClock.uptimeMillis();
        // Drags down 590 pixels at x=50, from y=10 to y=600, which the first assertion shows is
        // enough to start the refresh.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_UP, 600}}) {
            gallery.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, step[0], 50, step[1], 0));
        }
        assertTrue(gallery.swipeRefreshLayout.isRefreshing());
        // Refreshing turns off when the reload ends; the new file then shows both in the adapter
        // and in the static audioList.
        Device.idleUntil(() -> !gallery.swipeRefreshLayout.isRefreshing());
        assertEquals(3, gallery.adapter.getItemCount());
        assertEquals(3, AudioGallery.audioList.size());
    }

    @Test
    public void deniedStoragePermissionShowsToast() throws Exception {
        // With write permission denied, the gallery requests permission with code 12 instead of
        // loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AudioGallery gallery = Robolectric.buildActivity(AudioGallery.class).setup().get();
        assertEquals(12, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // The results are passed by hand; one -1 entry among them is enough for the denial path.
        gallery.onRequestPermissionsResult(12, new String[]{"w", "r"}, new int[]{-1, 0});
        assertEquals(gallery.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
        // No load has run, so the adapter is still null.
        assertEquals(null, gallery.adapter);
    }

    @Test
    public void rowOpensThePlayerOrForCode12TheTagEditor() throws Exception {
        // The operation is set before the gallery is built, and the row tap later decides the next
        // screen from it.
        CommandBuilder.setOperation(7);
        AudioGallery gallery = open();
        // Row 1 is the morning file because the longer evening file sorts first.
        row(gallery, 1, R.id.second).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(AudioPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(morning), intent.getData());
        assertFalse(intent.getBooleanExtra("ctx", true));
        assertEquals(morning.getPath(), CommandBuilder.inputPath);

        // Changing the code on the already open gallery changes the target, so the code is read
        // when the row is tapped.
        CommandBuilder.setOperation(12);
        row(gallery, 1, R.id.second).performClick();
        assertEquals(TagEditorActivity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void openWithStartsAChooserForTheRowsFile() throws Exception {
        AudioGallery gallery = open();
        // The properties view opens a popup; its first item is then chosen by calling the popup's
        // listener directly.
        row(gallery, 1, R.id.properties).performClick();
        ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        assertTrue(popup.isShowing());
        popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().getItem(0));
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(morning), view.getData());
        // The chooser wraps a view intent whose data is the row's file and whose type is an audio
        // MIME type.
        assertTrue(view.getType().startsWith("audio/"));
    }
}
