// Stand-in for Google Mobile Ads internals (InitializationStatus).
package d.d.b.a.a.x;

public interface b_2 {
}
