/*
 * Starts an external command through ProcessBuilder and returns the running Process, or null when
 * starting throws, after logging the command and the error through Logger.
 */
package app.process;

import java.util.Arrays;
import java.util.Map;

public class ProcessRunner {
    public Process run(String[] command, Map<String, String> environment) {
        Process process = null;

        try {
            ProcessBuilder processBuilder = new ProcessBuilder(command);
            if (environment != null) {
                // Entries are merged into the inherited environment, so a given key replaces the
                // inherited value of the same name.
                processBuilder.environment().putAll(environment);
            }

            process = processBuilder.start();
        } catch (Throwable t) {
            Logger.error("Exception while trying to run: " + Arrays.toString(command), t);
        }

        return process;
    }
}
