// Stand-in for androidx.core.view.ViewCompat (obfuscated name b.i.j.l): window insets helpers.
package b.i.j;

import android.view.View;
import android.view.WindowInsets;

public class l {
    // onApplyWindowInsets
    public static u l(View v, u insets) {
        return new u(v.onApplyWindowInsets(insets.toWindowInsets()));
    }

    // dispatchApplyWindowInsets
    public static u d(View v, u insets) {
        return new u(v.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }

    public static void setOnApplyWindowInsetsListener(View v, final j listener) {
        if (listener == null) {
            v.setOnApplyWindowInsetsListener(null);
            return;
        }
        v.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                return listener.a(view, new u(windowInsets)).toWindowInsets();
            }
        });
    }
}
