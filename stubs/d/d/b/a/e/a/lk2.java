// Stand-in for Google Mobile Ads internals (client singleton with a flag reader).
package d.d.b.a.e.a;

public class lk2 {
    public static final lk2 j = new lk2();

    public final FlagReader f = new FlagReader();

    public static class FlagReader {
        // Returns the flag's default value.
        public <T> T a(r<T> flag) {
            return flag.a;
        }
    }
}
