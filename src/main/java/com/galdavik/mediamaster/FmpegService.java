/*
 * Runs an ffmpeg command in the background each time the service is started and reports the
 * outcome as broadcasts. onStartCommand takes the arguments from the cmd extra, puts the absolute
 * path of an ffmpeg file in the app's files directory in front, and runs the result on the shared
 * AsyncTask thread pool. Progress lines are sent as action.progress with the line in the progress
 * extra, and completion as action.success or action.failed.
 */
package com.galdavik.mediamaster;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import app.process.ProcessHandler;
import app.process.ProcessModule;
import app.process.ProcessTask;

import java.io.File;
import java.lang.reflect.Array;

public class FmpegService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String[] command = intent.getStringArrayExtra("cmd");
        ProcessModule shell = ProcessModule.from(getApplicationContext());
        ProcessHandler handler = new ProcessHandler() {
            @Override
            public void onProgress(String line) {
                sendBroadcast(new Intent("action.progress").putExtra("progress", line));
            }

            @Override
            public void onSuccess(String output) {
                sendBroadcast(new Intent("action.success"));
            }

            @Override
            public void onFailure(String output) {
                sendBroadcast(new Intent("action.failed"));
            }
        };
        // Checked before anything runs, so an empty array starts no process.
        if (command.length == 0) {
            throw new IllegalArgumentException("shell command cannot be empty");
        }
        // Put the path of the ffmpeg binary in front of the arguments
        String[] binary = new String[1];
        File filesDir = shell.holder.context.getFilesDir();
        binary[0] = new File(filesDir, "ffmpeg").getAbsolutePath();
        int length = command.length;
        // A String array one longer than the arguments: the binary at index 0 and the command
        // shifted right by one.
        Object[] merged = (Object[]) Array.newInstance(binary.getClass().getComponentType(), length + 1);
        System.arraycopy(binary, 0, merged, 0, 1);
        System.arraycopy(command, 0, merged, 1, length);
        String[] fullCommand = (String[]) merged;
        new ProcessTask(fullCommand, null, Long.MAX_VALUE, handler).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        // If the process is killed, the service is not recreated to rerun this command.
        return Service.START_NOT_STICKY;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
