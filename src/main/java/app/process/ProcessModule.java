package app.process;

import android.content.Context;

/**
 * The module that runs the ffmpeg binary; holder keeps the context whose files directory has it.
 */
public class ProcessModule {
    public final ContextHolder holder;

    public ProcessModule(ContextHolder holder) {
        this.holder = holder;
    }

    public static ProcessModule from(Context context) {
        return new ProcessModule(new ContextHolder(context));
    }
}
