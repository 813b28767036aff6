package d.b.a.p;

import android.content.Context;

/**
 * Holds the context of the process module, which FmpegService reads for the files directory.
 */
public class g$a {
    public final Context val$a;

    public g$a(Context context) {
        val$a = context;
    }
}
