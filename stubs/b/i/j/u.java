// Stand-in for androidx.core.view.WindowInsetsCompat (obfuscated name b.i.j.u), wrapping android.view.WindowInsets.
package b.i.j;

import android.view.WindowInsets;

public class u {
    public final WindowInsets insets;

    public u(WindowInsets insets) {
        this.insets = insets;
    }

    // isConsumed
    public boolean h() {
        return insets.isConsumed();
    }

    // getSystemWindowInsetLeft / Top / Right / Bottom
    public int c() {
        return insets.getSystemWindowInsetLeft();
    }

    public int e() {
        return insets.getSystemWindowInsetTop();
    }

    public int d() {
        return insets.getSystemWindowInsetRight();
    }

    public int b() {
        return insets.getSystemWindowInsetBottom();
    }

    // replaceSystemWindowInsets
    public u i(int left, int top, int right, int bottom) {
        return new u(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }
}
