// Stand-in for Google Mobile Ads internals (main-thread handler).
package d.d.b.a.e.a;

import android.os.Handler;
import android.os.Looper;

public class yj {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
