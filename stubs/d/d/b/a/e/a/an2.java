// Stand-in for Google Mobile Ads internals (MobileAdsSettingManager): singleton holding init state and listeners.
package d.d.b.a.e.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.ArrayList;
import java.util.List;

public class an2 {
    private static an2 instance;

    public final Object b = new Object();
    public boolean d_4;
    public boolean e;
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public sl2 c;
    public bn2 h;

    public static synchronized an2 e() {
        if (instance == null) instance = new an2();
        return instance;
    }

    // Initialization status: no adapters.
    public InitializationStatus a() {
        return new InitializationStatus() {};
    }

    // Binds the ads service; here a local one that does nothing.
    public void d(Context context) {
        if (c == null) c = new NoOpService();
    }

    // SDK version string.
    public String b() {
        return "0";
    }

    public class a_2 {
        public a_2(Object unused) {}
    }

    private static final class NoOpService implements sl2 {
        @Override public void e1(an2.a_2 callback) {}
        @Override public void k3(qa adapter) {}
        @Override public void initialize() {}
        @Override public void c6(String adUnit, IObjectWrapper wrapper) {}
    }
}
