package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.VideoView;

import com.galdavik.mediamaster.FmpegService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The device's part, which the app expects and does not make: the media store, Debian's ffmpeg as
 * the app's binary, granted storage permissions, media info for the players (read with ffprobe)
 * and the media scanner's callback (ShadowScanner). Also helpers to drive a save as a user does.
 */
public final class Device {

    /**
     * Every cursor the media store has handed out since install.
     */
    public static final List<Cursor> cursors = new CopyOnWriteArrayList<>();

    public static class Recorder extends MediaStoreProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    public static Application install() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        cursors.clear();
        Robolectric.setupContentProvider(Recorder.class, "media");
        File ffmpeg = new File(app.getFilesDir(), "ffmpeg");
        if (!ffmpeg.exists()) Files.createSymbolicLink(ffmpeg.toPath(), new File("/usr/bin/ffmpeg").toPath());
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(
                (int) (1000 * seconds(new File((String) ReflectionHelpers.getField(dataSource, "dataSource")))), 0));
        return app;
    }

    /**
     * Makes a media file under external storage with ffmpeg's arguments (inputs and options).
     */
    public static File media(String relativePath, String... args) {
        File file = new File(Environment.getExternalStorageDirectory(), relativePath);
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        command.add(file.getPath());
        run(command.toArray(new String[0]));
        return file;
    }

    public static String run(String... command) {
        StringBuilder out = new StringBuilder();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) out.append(line).append('\n');
            }
            if (process.waitFor() == 0) return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException(String.join(" ", command) + "\n" + out);
    }

    /**
     * One ffprobe entry of the file, such as "format=duration" or "stream=codec_name".
     */
    public static String probe(File file, String entries) {
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", file.getPath()).trim();
    }

    public static double seconds(File file) {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    /**
     * The mean volume in dB of the file's audio, or of its first seconds.
     */
    public static double meanVolume(File file, double from, double length) {
        String out = run("ffmpeg", "-ss", "" + from, "-t", "" + length, "-i", file.getPath(), "-af", "volumedetect", "-f", "null", "-");
        String value = out.substring(out.indexOf("mean_volume:") + 12, out.indexOf(" dB", out.indexOf("mean_volume:")));
        return Double.parseDouble(value.trim());
    }

    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * The VideoView's prepared callback with a player of its file, as a device gives it.
     */
    public static void prepare(VideoView videoView) throws Exception {
        MediaPlayer player = new MediaPlayer();
        String path = shadowOf(videoView).getVideoPath();
        player.setDataSource(path != null ? path : Uri.parse(shadowOf(videoView).getVideoURIString()).getPath());
        player.prepare();
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Picks the extension (and bitrate, when given) in the open Save As dialog, presses Ok, runs
     * FmpegService with the command the dialog started and waits until the progress dialog is gone.
     */
    public static void save(String extension, String bitrate) throws Exception {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        select(dialog.findViewById(com.galdavik.mediamaster.R.id.save_as_extension), extension);
        if (bitrate != null) select(dialog.findViewById(com.galdavik.mediamaster.R.id.save_as_bitrate), bitrate);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(FmpegService.class, intent).create().startCommand(0, 1);
        idleUntil(() -> !progress.isShowing());
    }

    public static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
    }
}
