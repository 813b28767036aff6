// Stand-in for Google Mobile Ads internals (adapter creator).
package d.d.b.a.e.a;

public class qa {
    public qa() {}
}
