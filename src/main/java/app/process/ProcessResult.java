/*
 * Turns a finished Process into a success flag and its captured text: standard output when the
 * exit code is zero, otherwise the error stream, read whole through FileAccess.readText.
 */
package app.process;

import app.utils.FileAccess;

public class ProcessResult {
    public static ProcessResult fromProcess(Process process) {
        // Process.exitValue throws IllegalThreadStateException while the process is still running,
        // so callers must wait for it to exit before calling fromProcess.
        Integer exitCode = process.exitValue();
        boolean success = exitCode != null && exitCode == 0;
        String output = FileAccess.readText(success ? process.getInputStream() : process.getErrorStream());
        Integer finalExitCode = process.exitValue();
        return new ProcessResult(finalExitCode != null && finalExitCode == 0, output);
    }

    public final boolean success;
    public final String output;

    public ProcessResult(boolean success, String output) {
        this.success = success;
        this.output = output;
    }
}
