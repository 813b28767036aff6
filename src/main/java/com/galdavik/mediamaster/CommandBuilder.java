/*
 * Holds the current media job as static state and turns it into ffmpeg argument arrays; onCreate
 * also starts the ad SDKs when the process is created. Callers set the paths, the times in
 * milliseconds and the per-operation fields, then call setOperation, then buildFfmpegArgs.
 * buildFfmpegArgs resets progressHistory, so parseProgress may only run after it, adding each
 * percentage to that list and reading its maximum. resolveMode turns the operation into a value
 * from 0 to 2, which matches the folder cases of getOutputDirectory.
 */
package com.galdavik.mediamaster;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.ObjectWrapper;

import d.d.b.a.e.a.an2;
import d.d.b.a.e.a.bn2;
import d.d.b.a.e.a.c0;
import d.d.b.a.e.a.cn2;
import d.d.b.a.e.a.ka;
import d.d.b.a.e.a.lk2;
import d.d.b.a.e.a.qa;
import d.d.b.a.e.a.r;
import d.d.b.a.e.a.sl2;
import d.d.b.a.e.a.yj;
import d.d.b.a.e.a.zm2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommandBuilder extends Application {
    /**
     * Start of the selected range in milliseconds, read by formatStartTime, formatCutTime,
     * segmentSeconds and the range filters.
     */
    public static int startTime;
    /**
     * End of the range in milliseconds; with no start, half of it is the split point.
     */
    public static int endTime;
    /**
     * Full media length in milliseconds; it is the divisor in parseProgress and the bound the Mute
     * case compares endTime with.
     */
    public static int totalDuration;
    public static String inputPath;
    /**
     * Code from 0 to 17 that selects the argument layout in buildFfmpegArgs and the folder value
     * in resolveMode.
     */
    public static int operation;
    public static String audioBitrate;
    /**
     * Output file name without extension; outputs are built as outputDir, then this, then an
     * optional suffix, then outputExtension.
     */
    public static String outputBase = "NO";
    public static String outputExtension;
    public static String operationName;
    public static String outputDir;
    /**
     * For operation 13, 0 selects saturation zero over the range and any other value the vintage
     * curves filter.
     */
    public static int filterVariant;
    /**
     * Overwritten by resolveMode for known codes.
     */
    public static int mode = 1;
    public static String albumArtUri;
    public static String coverPath;
    public static String title;
    public static String artist;
    public static String album;
    public static String genre;
    public static String composer;
    public static String date;
    public static String track;
    public static String disc;
    public static float volume;
    /**
     * Audio speed factor for atempo; parseProgress expects an output of totalDuration / tempo, so
     * 60000 ms at 2.0 expects 30000 ms.
     */
    public static float tempo = 1.0f;
    /**
     * Timestamp multiplier for the video stream in operation 10, set apart from tempo for the
     * audio.
     */
    public static double ptsFactor;
    /**
     * Each percentage seen since the last buildFfmpegArgs, seeded with 0, so the reported progress
     * is the maximum and never moves backwards.
     */
    public static ArrayList<Integer> progressHistory;

    /**
     * Stores the code and derives a short label; codes that share an argument layout share a
     * label, so 2 and 15 both give Split. A code outside 0..17 leaves operationName as it was.
     */
    public static void setOperation(int operation) {
        CommandBuilder.operation = operation;
        switch (operation) {
            case 0:
                operationName = "KRK";
                break;
            case 2:
            case 15:
                operationName = "Split";
                break;
            case 1:
            case 14:
            case 17:
                operationName = "Trim";
                break;
            case 3:
                operationName = "Join";
                break;
            case 4:
                operationName = "Mute";
                break;
            case 5:
                operationName = "AUD";
                break;
            case 6:
                operationName = "VTIMG";
                break;
            case 7:
                operationName = "AUDC";
                break;
            case 8:
                operationName = "AUDV";
                break;
            case 9:
                operationName = "AUDS";
                break;
            case 10:
                operationName = "VIDS";
                break;
            case 11:
                operationName = "AVIMG";
                break;
            case 12:
                operationName = "AUDT";
                break;
            case 13:
                operationName = "VIDF";
                break;
            case 16:
                operationName = "Rev";
        }
    }

    // The split point: the start time if set, otherwise the middle of the media
    public static String formatCutTime() {
        int cutTime;
        if (startTime != 0) {
            cutTime = startTime;
        } else {
            // Example: endTime 90000 with startTime 0 gives 45000 ms, formatted 00:00:45.
            cutTime = endTime / 2;
        }
        // Whole hours, then minutes and seconds with the larger units taken off; milliseconds are
        // dropped, so 3725500 gives 01:02:05.
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(cutTime),
                TimeUnit.MILLISECONDS.toMinutes(cutTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(cutTime)),
                TimeUnit.MILLISECONDS.toSeconds(cutTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(cutTime)));
    }

    /**
     * Same hh:mm:ss form as formatCutTime but always from startTime; used as the -ss position.
     */
    public static String formatStartTime() {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(startTime),
                TimeUnit.MILLISECONDS.toMinutes(startTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(startTime)),
                TimeUnit.MILLISECONDS.toSeconds(startTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(startTime)));
    }

    /**
     * Range length in whole seconds for -t; integer division truncates, so 5000 to 12999 ms gives
     * 7.
     */
    public static String segmentSeconds() {
        return ((endTime - startTime) / 1000) + "";
    }

    /**
     * Groups codes by output folder value 0, 1 or 2; a code not listed keeps the previous mode.
     */
    public static int resolveMode() {
        switch (operation) {
            case 0:
            case 5:
            case 7:
            case 8:
            case 9:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
                mode = 0;
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 10:
            case 11:
            case 13:
                mode = 1;
                break;
            case 6:
                mode = 2;
                break;
        }
        return mode;
    }

    /**
     * Maps 0..3 to a folder under external storage, creating it and its parents if absent.
     */
    public static String getOutputDirectory(int mode) {
        String modeDir;
        switch (mode) {
            case 0:
                modeDir = "/MediaMaster/";
                break;
            case 1:
                modeDir = "/MediaMaster/Audio";
                break;
            case 2:
                modeDir = "/MediaMaster/Video";
                break;
            case 3:
                modeDir = "/MediaMaster/Images";
                break;
            default:
                modeDir = null;
        }
        String dstPath = Environment.getExternalStorageDirectory().getAbsolutePath() + modeDir;
        File dstFile = new File(dstPath);
        if (!dstFile.exists()) dstFile.mkdirs();
        // getAbsolutePath has no trailing slash, so one is added and callers can append outputBase
        // directly.
        return dstFile.getAbsolutePath() + "/";
    }

    // Reads the "time=" value of an ffmpeg output line and returns the highest progress percentage so far
    public static int parseProgress(String data) {
        try {
            // Captures eight characters of digits, letters or colons, one separator, then digits,
            // such as 00:01:23.45.
            Pattern duration = Pattern.compile("time=([\\d\\w:]{8}[\\w.][\\d]+)");
            // Only lines containing speed are parsed; any other line returns the current maximum
            // unchanged.
            if (data.contains("speed")) {
                Matcher m = duration.matcher(data);
                m.find();
                String tempTime = m.group(1) + "";
                Log.d("Progress", "getProgress: tempTime " + tempTime);
                // Splits on colon, dot or a literal pipe; spl[3] is hundredths of a second, hence
                // the times 10, so 00:01:23.45 gives 83450 ms.
                String[] spl = tempTime.split("[:|.]");
                long time = TimeUnit.HOURS.toMillis(Long.parseLong(spl[0])) + TimeUnit.MINUTES.toMillis(Long.parseLong(spl[1])) +
                        TimeUnit.SECONDS.toMillis(Long.parseLong(spl[2])) + Long.parseLong(spl[3]) * 10;
                // Example: 83450 ms against totalDuration 166900 at tempo 1.0 gives 50.
                int percent = (int) ((time * 100) / TimeUnit.MILLISECONDS.toMillis((long)(totalDuration/tempo)));
                Log.d("Progress", "currentTime -> " + time + "s % -> " + percent);
                progressHistory.add(percent);
                return Collections.max(progressHistory);
            }
        } catch (Exception e) {
            // A line with no match or too few parts throws here, leaving the history unchanged.
            return Collections.max(progressHistory);
        }

        return Collections.max(progressHistory);
    }

    /**
     * Resets progress to a single 0 and returns the arguments for the current operation without
     * the binary path; a code outside 0..17 returns null.
     */
    public static String[] buildFfmpegArgs() {
        progressHistory = new ArrayList<>();
        progressHistory.add(0);
        String[] cmd = null;
        switch (operation) {
            // Builds stereo with the second channel inverted, then -ac 1 mixes them to one
            // channel, so content equal in both channels cancels out.
            case 0:
                cmd = new String[]{
                        "-y", "-i", inputPath, "-af",
                        "pan=stereo|c0=c0|c1=-1*c1", "-ac", "1", "-vsync", "2",
                        outputDir + outputBase + outputExtension
                };
                break;
            // -ss before -i seeks the input, and both streams are copied without re-encoding.
            case 1:
                cmd = new String[]{
                        "-ss", formatStartTime(), "-i", inputPath, "-t",
                        segmentSeconds(), "-acodec", "copy", "-vcodec", "copy",
                        outputDir + outputBase + outputExtension
                };
                break;
            // Writes two files in one run: _0001 up to the cut time and _0002 from it onward, both
            // stream copies.
            case 2:
            case 15:
                cmd = new String[]{
                        "-i", inputPath, "-t", formatCutTime(), "-c", "copy",
                        outputDir + outputBase + "_0001" + outputExtension, "-ss",
                        formatCutTime(), "-codec", "copy",
                        outputDir + outputBase + "_0002" + outputExtension};
                break;
            // inputPath here names a concat list; -safe 0 lets it hold any path.
            case 3:
                cmd = new String[]{
                        "-f", "concat", "-safe", "0", "-i", inputPath,
                        "-c", "copy", outputDir + outputBase + outputExtension
                };
                break;
            case 4:
                // If the range starts after 0 s or ends before the full length, in whole seconds,
                // only that span is silenced and video is copied; a range covering everything
                // drops the audio with -an.
                if ((startTime / 1000 > 0) || (endTime / 1000 < totalDuration / 1000))
                    cmd = new String[]{
                            "-i", inputPath, "-af",
                            "volume=enable='between(t," + (startTime / 1000) + "," + (endTime / 1000) + ")':volume=0",
                            "-c:v", "copy", outputDir + outputBase + outputExtension};
                else
                    cmd = new String[]{
                            "-y", "-i", inputPath, "-vcodec", "copy", "-an",
                            outputDir + outputBase + outputExtension
                    };
                break;
            case 5:
                cmd = new String[]{
                        "-i", inputPath, "-vn", "-ab", audioBitrate,
                        outputDir + outputBase + outputExtension
                };
                break;
            // -r 0.25 writes one image every four seconds, numbered with four digits.
            case 6:
                cmd = new String[]{
                        "-i", inputPath, "-r", "0.25",
                        outputDir + outputBase + "_%04d" + outputExtension
                };
                break;
            case 7:
                cmd = new String[]{
                        "-y", "-i", inputPath, "-ab", audioBitrate,
                        outputDir + outputBase + outputExtension
                };
                break;
            case 8:
                cmd = new String[]{
                        "-y", "-i", inputPath, "-filter:a",
                        "volume=" + volume, outputDir + outputBase + outputExtension
                };
                break;
            case 9:
                cmd = new String[]{
                        "-y", "-i", inputPath, "-filter:a",
                        "atempo=" + tempo, outputDir + outputBase + outputExtension
                };
                break;
            // ptsFactor rescales video timestamps and tempo rescales audio in one filter graph,
            // and both labelled streams are mapped to the output.
            case 10:
                cmd = new String[]{
                        "-y", "-i", inputPath, "-filter_complex",
                        "[0:v]setpts=" + ptsFactor + "*PTS[v];[0:a]atempo=" + tempo + "[a]",
                        "-map", "[v]", "-map", "[a]",
                        outputDir + outputBase + outputExtension};
                break;
            case 11:
                // Loops the image at coverPath as video encoded with libx264; -shortest ends the
                // output when the audio ends, and the extension is always .mp4.
                cmd = new String[]{
                        "-loop", "1", "-framerate", "1/25", "-i",
                        coverPath, "-i", inputPath, "-c:v", "libx264",
                        "-shortest", outputDir + outputBase + ".mp4"
                };
                break;
            case 12:
                // Copies the audio of the first input and the image of the second as its cover,
                // writing ID3v2.3 tags from the metadata fields.
                cmd = new String[]{
                        "-i", inputPath, "-i", coverPath, "-c", "copy",
                        "-map", "0:0", "-map", "1:0", "-id3v2_version", "3",
                        "-metadata", "title=" + title, "-metadata", "artist=" + artist,
                        "-metadata", "album=" + album, "-metadata", "genre=" + genre,
                        "-metadata", "date=" + date, "-metadata", "track=" + track,
                        "-metadata", "disc=" + disc, "-metadata", "composer=" + composer, "-metadata:s:v",
                        "comment=Cover (Front)", "-y", outputDir + outputBase + outputExtension
                };
                break;
            case 13:
                // Both variants apply their filter only between the start and end seconds and
                // re-encode the video as mpeg4.
                if (filterVariant == 0)
                    cmd = new String[]{
                            "-y", "-i", inputPath, "-strict", "experimental", "-vf",
                            "hue=enable='between(t," + (startTime / 1000) + "," + (endTime / 1000) + ")':s=0",
                            "-vcodec", "mpeg4", outputDir + outputBase + outputExtension
                    };
                else cmd = new String[]{
                        "-y", "-i", inputPath, "-strict", "experimental", "-vf",
                        "curves=vintage:enable='between(t," + (startTime / 1000) + "," + (endTime / 1000) + ")'",
                        "-vcodec", "mpeg4", outputDir + outputBase + outputExtension
                };
                break;
            case 16:
                cmd = new String[]{
                        "-i", inputPath, "-af", "areverse", outputDir + outputBase + outputExtension
                };
                break;
            case 14:
            case 17:
                // Unlike case 1, -ss follows -i, and only the audio codec is set to copy.
                cmd = new String[]{
                        "-i", inputPath, "-ss", formatStartTime(), "-t",
                        segmentSeconds(), "-acodec", "copy", outputDir + outputBase + outputExtension
                };
                break;
        }
        return cmd;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        Context context = getApplicationContext();
        // Only logs; the branches below either queue it or call it at once.
        OnInitializationCompleteListener listener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                Log.i("Ad initialized", "initializationStatus");
            }
        };
        // Initialize the Google Mobile Ads SDK
        an2 manager = an2.e();
        synchronized (manager.b) {
            // If d_4 is already set the listener is only queued; otherwise the next flag decides
            // between calling it now and running the setup, which sets d_4 first so later calls
            // only queue.
            if (manager.d_4) {
                an2.e().a.add(listener);
            } else if (manager.e) {
                listener.onInitializationComplete(manager.a());
            } else {
                manager.d_4 = true;
                an2.e().a.add(listener);
                // Context is checked only on this setup path, after the listener has been queued.
                if (context == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (ka.b == null) {
                        ka.b = new ka();
                    }
                    ka.b.a(context, null);
                    manager.d(context);
                    manager.c.e1(manager.new a_2(null));
                    manager.c.k3(new qa());
                    manager.c.initialize();
                    sl2 service = manager.c;
                    zm2 callback = new zm2(manager, context);
                    service.c6(null, new ObjectWrapper<>(callback));
                    c0.a(context);
                    r<Boolean> flag = c0.M2;
                    // When this condition holds, a notice is logged and a cn2 task carrying the
                    // listener is posted.
                    if (!lk2.j.f.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        d.d.b.a.a.w.a_2.t2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.h = new bn2(manager);
                        yj.b.post(new cn2(manager, listener));
                    }
                } catch (RemoteException e) {
                    // The RemoteException is logged and not rethrown, so application startup
                    // continues.
                    d.d.b.a.a.w.a_2.h2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
