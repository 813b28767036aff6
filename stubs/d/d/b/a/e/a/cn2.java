// Stand-in for Google Mobile Ads internals: reports the manager's status to a listener.
package d.d.b.a.e.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class cn2 implements Runnable {
    public final an2 a;
    public final OnInitializationCompleteListener b;

    public cn2(an2 manager, OnInitializationCompleteListener listener) {
        this.a = manager;
        this.b = listener;
    }

    @Override
    public void run() {
        b.onInitializationComplete(a.a());
    }
}
