package app.process;

import android.content.Context;

import d.b.a.p.g$a;

/**
 * The module that runs the ffmpeg binary; a holds the context whose files directory holds it.
 */
public class ProcessModule {
    public final g$a a;

    public ProcessModule(g$a holder) {
        a = holder;
    }

    public static ProcessModule a(Context context) {
        return new ProcessModule(new g$a(context));
    }
}
