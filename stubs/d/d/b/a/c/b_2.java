// Stand-in for Google Mobile Ads internals (ObjectWrapper): holds a value.
package d.d.b.a.c;

public class b_2<T> implements a_2 {
    public final T a;

    public b_2(T value) {
        this.a = value;
    }
}
