package app.process;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Runs a command off the UI thread. Each line the process prints on stderr goes to the handler as
 * progress; a process still running after the timeout (ms) is stopped, which counts as a failure.
 */
public class ProcessTask extends AsyncTask<Void, String, ProcessResult> {

    public final String[] command;
    public final Map<String, String> environment;
    public final long timeout;
    public final ProcessHandler handler;

    public ProcessTask(String[] command, Map<String, String> environment, long timeout, ProcessHandler handler) {
        this.command = command;
        this.environment = environment;
        this.timeout = timeout;
        this.handler = handler;
    }

    @Override
    protected ProcessResult doInBackground(Void... params) {
        Process process = new ProcessRunner().run(command, environment);
        if (process == null) return new ProcessResult(false, "");
        // Long.MAX_VALUE means no limit, so the sum must not overflow.
        long deadline = timeout > Long.MAX_VALUE / 2 ? Long.MAX_VALUE : System.currentTimeMillis() + timeout;
        try {
            // Nothing is typed into the process, so a prompt ends instead of waiting.
            process.getOutputStream().close();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            String line;
            while ((line = reader.readLine()) != null && System.currentTimeMillis() < deadline) {
                Logger.debug(line);
                publishProgress(line);
            }
            if (!process.waitFor(Math.max(0, deadline - System.currentTimeMillis()), TimeUnit.MILLISECONDS)) {
                process.destroy();
                return new ProcessResult(false, "timeout");
            }
            return ProcessResult.fromProcess(process);
        } catch (IOException | InterruptedException e) {
            Logger.error("Exception while running: " + command[0], e);
            process.destroy();
            return new ProcessResult(false, String.valueOf(e.getMessage()));
        }
    }

    @Override
    protected void onProgressUpdate(String... lines) {
        handler.onProgress(lines[0]);
    }

    @Override
    protected void onPostExecute(ProcessResult result) {
        if (result.success) handler.onSuccess(result.output);
        else handler.onFailure(result.output);
    }
}
