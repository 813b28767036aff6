/*
 * Robolectric tests of HomeActivity's two-page menu. The tap helper clicks a tile, idles the main
 * looper and returns the next started Intent. Tests use it to check which gallery a tile opens and
 * which CommandBuilder.operation code it stores. Other tests cover tiles that only show a dialog
 * and an unsupported ABI that stops the tiles, as well as the ABI DeviceSupport picks. The last
 * covers paging by tab, the back dialog and the removal of click listeners on teardown.
 */
package com.galdavik.mediamaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.galdavik.mediamaster.activities.AudioGallery;
import com.galdavik.mediamaster.activities.HomeActivity;
import com.galdavik.mediamaster.activities.VideoGallery;
import com.galdavik.mediamaster.fragments.AudioMenuFragment;
import com.galdavik.mediamaster.fragments.VideoMenuFragment;

import app.common.util.process.DeviceSupport;
import app.process.Abi;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void start() throws Exception {
        Device.install();
        // setup takes the activity through to visible, so the menu fragments exist before any tap.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Clicks a tile and returns the activity it started, or null.
     */
    Intent tap(int tileId) {
        home.findViewById(tileId).performClick();
        // Runs work posted to the main looper by the click before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric removes the Intent it returns, so each tap sees only its own start, or null.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsBothMenusBound() {
        assertEquals("Media Master", home.getActionBar().getTitle());
        // Adapter item 0 is the video menu and item 1 the audio menu; their linearLayout lists
        // hold 7 and 5 entries.
        assertEquals(7, ((VideoMenuFragment) home.adapter.getItem(0)).linearLayout.size());
        assertEquals(5, ((AudioMenuFragment) home.adapter.getItem(1)).linearLayout.size());
        // At start only the first page's view is visible.
        assertEquals(View.VISIBLE, home.viewPager.getChildAt(0).getVisibility());
        assertEquals(View.GONE, home.viewPager.getChildAt(1).getVisibility());
    }

    @Test
    public void eachVideoTileOpensVideoGalleryWithItsCode() {
        // Pairs of tile view id and the operation code that tile's tap must store.
        int[][] tiles = {{R.id.videoTrimLinerLayout, 1}, {R.id.videoSplitLinerLayout, 2}, {R.id.muteLinerLayout, 4},
                {R.id.toAudioLinerLayout, 5}, {R.id.videoImagesLinerLayout, 6}, {R.id.videospeedLinerLayout, 10},
                {R.id.videoFilterLinerLayout, 13}};
        for (int[] tile : tiles) {
            assertEquals(VideoGallery.class.getName(), tap(tile[0]).getComponent().getClassName());
            assertEquals(tile[1], CommandBuilder.operation);
        }
    }

    @Test
    public void eachAudioTileOpensAudioGalleryWithItsCode() {
        int[][] tiles = {{R.id.karaokeLinerLayout, 0}, {R.id.convertLinerLayout, 7}, {R.id.volumeBoosterLinerLayout, 8},
                {R.id.speedLinerLayout, 9}, {R.id.tagEditorLinerLayout, 12}, {R.id.trimLinerLayout, 14},
                {R.id.audiosplitLinerLayout, 15}, {R.id.reverseLinerLayout, 16}};
        for (int[] tile : tiles) {
            assertEquals(AudioGallery.class.getName(), tap(tile[0]).getComponent().getClassName());
            assertEquals(tile[1], CommandBuilder.operation);
        }
    }

    @Test
    public void comingSoonTilesShowTheDialogAndOpenNothing() {
        for (int tile : new int[]{R.id.videooverlayLinearLayout, R.id.videoreverseLinearlayout, R.id.mixaudioLinerLayout}) {
            // These tiles start no activity and instead show an alert titled Coming soon..
            assertNull(tap(tile));
            assertEquals("Coming soon..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
    }

    @Test
    public void unsupportedDeviceShowsDialogAndSetsNoCode() {
        // With only mips supported, both a video and an audio tile start nothing and leave the -1
        // set just below in operation.
        ShadowBuild.setSupportedAbis(new String[]{"mips"});
        CommandBuilder.operation = -1;
        assertNull(tap(R.id.videoTrimLinerLayout));
        assertNull(tap(R.id.karaokeLinerLayout));
        assertEquals(-1, CommandBuilder.operation);
        assertEquals("Device not suported", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        ShadowBuild.setSupportedAbis(new String[]{"x86_64"});
        // DeviceSupport.check maps x86_64 to Abi.x86 and arm64-v8a to Abi.ARMv7.
        assertEquals(Abi.x86, DeviceSupport.check(home).abi);
        ShadowBuild.setSupportedAbis(new String[]{"arm64-v8a"});
        assertEquals(Abi.ARMv7, DeviceSupport.check(home).abi);
    }

    @Test
    public void titlesPickPagesBackStaysAndLeavingUnbinds() {
        ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(1).performClick();
        // The click on the second tab title above switches the pager to page 1 and makes that
        // page's view visible.
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, home.viewPager.getChildAt(1).getVisibility());

        // Back shows a confirmation dialog, and its negative button keeps the activity open.
        home.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());

        // After destroy, an audio tile has no click listener left.
        controller.pause().stop().destroy();
        assertFalse(home.findViewById(R.id.karaokeLinerLayout).hasOnClickListeners());
    }
}
