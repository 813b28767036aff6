// Stand-in for Google Mobile Ads internals (OnInitializationCompleteListener).
package d.d.b.a.a.x;

public interface c_2 {
    void a(b_2 status);
}
