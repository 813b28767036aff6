// Stand-in for Google Mobile Ads internals: reports the manager's status to a listener.
package d.d.b.a.e.a;

import d.d.b.a.a.x.c_2;

public class cn2 implements Runnable {
    public final an2 a;
    public final c_2 b;

    public cn2(an2 manager, c_2 listener) {
        this.a = manager;
        this.b = listener;
    }

    @Override
    public void run() {
        b.a(a.a());
    }
}
