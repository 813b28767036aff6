// Stand-in for Google Mobile Ads internals (feature flag with a default value).
package d.d.b.a.e.a;

public class r<T> {
    public final T a;

    public r(T defaultValue) {
        this.a = defaultValue;
    }
}
