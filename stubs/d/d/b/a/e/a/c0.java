// Stand-in for Google Mobile Ads internals (flag registry).
package d.d.b.a.e.a;

import android.content.Context;

public class c0 {
    // Whether SDK initialization is available this session.
    public static final r<Boolean> M2 = new r<>(true);

    public static void a(Context context) {
        // Flags keep their defaults; nothing to load.
    }
}
