// Stand-in for androidx.appcompat.app.ActionBar (obfuscated name b.b.c.a), wrapping android.app.ActionBar.
package b.b.c;

public class a {
    public final android.app.ActionBar bar;

    public a(android.app.ActionBar bar) {
        this.bar = bar;
    }

    // setDisplayHomeAsUpEnabled
    public void m(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    // setTitle
    public void q(CharSequence title) {
        bar.setTitle(title);
    }
}
