// Stand-in for androidx.core.view.ViewCompat: window insets helpers.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;

public class ViewCompat {
    public static WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Always wraps anew; androidx returns the given insets when they are unchanged or wrap
        // null.
        return new WindowInsetsCompat(v.onApplyWindowInsets(insets.toWindowInsets()));
    }

    public static WindowInsetsCompat dispatchApplyWindowInsets(View v, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(v.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }

    public static void setOnApplyWindowInsetsListener(View v, final OnApplyWindowInsetsListener listener) {
        if (listener == null) {
            v.setOnApplyWindowInsetsListener(null);
            return;
        }
        v.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
                return listener.onApplyWindowInsets(view, new WindowInsetsCompat(windowInsets)).toWindowInsets();
            }
        });
    }
}
