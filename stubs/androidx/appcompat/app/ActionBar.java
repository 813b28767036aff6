// Stand-in for androidx.appcompat.app.ActionBar, wrapping android.app.ActionBar.
package androidx.appcompat.app;

/**
 * Unlike androidx's abstract ActionBar, this class is concrete and only forwards calls to the
 * framework bar.
 */
public class ActionBar {
    public final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
    }

    public void setTitle(CharSequence title) {
        bar.setTitle(title);
    }
}
