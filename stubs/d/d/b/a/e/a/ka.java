// Stand-in for Google Mobile Ads internals (adapter/mediation bootstrap); nothing to set up.
package d.d.b.a.e.a;

import android.content.Context;

public class ka {
    public static ka b;

    public ka() {}

    public void a(Context context, String appId) {
        // Nothing to set up.
    }
}
