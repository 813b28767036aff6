// Stand-in for Google Mobile Ads internals (fallback InitializationStatus holder).
package d.d.b.a.e.a;

public class bn2 {
    public final an2 a;

    public bn2(an2 manager) {
        this.a = manager;
    }
}
