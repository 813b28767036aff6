package app.process;

/**
 * Handler of a running command; each method does nothing unless overridden.
 */
public class ProcessHandler {

    /**
     * One line that the process printed while it runs.
     */
    public void onProgress(String line) {
    }

    public void onSuccess(String output) {
    }

    public void onFailure(String output) {
    }
}
