// Stand-in for Google Mobile Ads internals (init-complete callback holder).
package d.d.b.a.e.a;

import android.content.Context;

public class zm2 {
    public final an2 a;
    public final Context b;

    public zm2(an2 manager, Context context) {
        this.a = manager;
        this.b = context;
    }
}
