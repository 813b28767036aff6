package app.process;

import android.content.Context;

/**
 * Holds the context of the process module, which FmpegService reads for the files directory.
 */
public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
