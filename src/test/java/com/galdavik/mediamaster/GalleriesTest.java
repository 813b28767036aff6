/*
 * Robolectric tests of VideoGallery over two generated clips: a 3-second one titled Longer under
 * Movies and an untitled 1-second one under DCIM. Operation code 1 is set before each test. Each
 * test opens the gallery and waits for its adapter, then drives it through views, touch events or
 * direct permission results. The checks cover both the adapter and the static lists on
 * VideoGallery.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.VideoListAdapter;

import com.galdavik.mediamaster.activities.TrimmerActivity;
import com.galdavik.mediamaster.activities.VideoGallery;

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
 * The video gallery: its grid, pull to refresh, a tile's tap, code 3's selection and the storage permission.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleriesTest {

    File longer;

    @Before
    public void start() throws Exception {
        Device.install();
        // Code 1 is the default here; the selection test switches to 3 before opening.
        CommandBuilder.setOperation(1);
        longer = Device.media("Movies/longer.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:duration=3", "-metadata", "title=Longer");
        Device.media("DCIM/short.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:duration=1");
    }

    static VideoGallery open() throws Exception {
        VideoGallery gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        Device.idleUntil(() -> gallery.adapter != null);
        return gallery;
    }

    @Test
    public void gridListsTheVideosAndATileOpensTheTrimmer() throws Exception {
        VideoGallery gallery = open();
        assertEquals(2, VideoGallery.allVideos.size());
        ViewGroup firstRow = (ViewGroup) gallery.recyclerView.getChildAt(0);
        // Both tiles sit in the first grid row, so the grid has at least two columns.
        assertEquals(2, firstRow.getChildCount());
        // The titled clip shows its metadata title and comes first; the untitled one shows its
        // file name without the extension.
        assertEquals("Longer", ((TextView) firstRow.getChildAt(0).findViewById(R.id.media_name)).getText().toString());
        assertEquals("short", ((TextView) firstRow.getChildAt(1).findViewById(R.id.media_name)).getText().toString());

        firstRow.getChildAt(0).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(TrimmerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Uri.fromFile(longer), intent.getData());
        // The tap also stores the clip's path in the static CommandBuilder.inputPath.
        assertEquals(longer.getPath(), CommandBuilder.inputPath);
    }

    @Test
    public void withCode3ATapSelectsAndARowBoundAgainShowsItsOwnVideo() throws Exception {
        CommandBuilder.setOperation(3);
        VideoGallery gallery = open();
        View tile = ((ViewGroup) gallery.recyclerView.getChildAt(0)).getChildAt(0);
        // The tile's tag holds its view holder, which gives access to the selection icon.
        VideoListAdapter.VideoViewHolder holder = (VideoListAdapter.VideoViewHolder) tile.getTag();
        tile.performClick();
        // With code 3 the tap selects the video instead of opening the trimmer, and the icon shows
        // it.
        assertEquals(View.VISIBLE, holder.selectedIcon.getVisibility());
        // A recycled row is bound to another position.
        gallery.adapter.onBindViewHolder(holder, 1);
        // Position 1 is not selected, so the icon hides; the holder keeps no icon state from its
        // previous position.
        assertEquals(View.GONE, holder.selectedIcon.getVisibility());
        // The same tile, now bound to position 1, selects the second video, so both videos end up
        // selected in the loaded order.
        tile.performClick();
        assertEquals(VideoGallery.allVideos, VideoGallery.videoList);
        assertEquals(2, gallery.selectedCount);
        // Rebinding to position 0 shows the icon again, taken from the selection rather than from
        // the holder.
        gallery.adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.selectedIcon.getVisibility());
    }

    @Test
    public void pullToRefreshLoadsNewVideos() throws Exception {
        VideoGallery gallery = open();
        Device.media("Movies/third.mp4", "-f", "lavfi", "-i", "testsrc=size=64x48:duration=2");
        long now = SystemClock.uptimeMillis();
        // A down at y=10 and an up at y=600 with no move between; the reload must then list the
        // third clip.
        gallery.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        gallery.swipeRefreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, 600, 0));
        Device.idleUntil(() -> !gallery.swipeRefreshLayout.isRefreshing());
        assertEquals(3, gallery.adapter.getItemCount());
    }

    @Test
    public void deniedStoragePermissionShowsToastAndGrantedLoads() throws Exception {
        // With read permission denied, onCreate requests permission with code 12 instead of
        // loading.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions("android.permission.READ_EXTERNAL_STORAGE");
        VideoGallery gallery = Robolectric.buildActivity(VideoGallery.class).setup().get();
        assertEquals(12, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // An empty result array is treated as a denial and shows the toast.
        gallery.onRequestPermissionsResult(12, new String[]{"w", "r"}, new int[]{});
        assertEquals(gallery.getString(R.string.storage_permission_denied), ShadowToast.getTextOfLatestToast());
        // Two zero entries are grants, so the same activity then loads both clips.
        gallery.onRequestPermissionsResult(12, new String[]{"w", "r"}, new int[]{0, 0});
        Device.idleUntil(() -> gallery.adapter != null);
        assertTrue(gallery.adapter.getItemCount() == 2);
    }
}
