// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (obfuscated name b.i.j.j).
package b.i.j;

import android.view.View;

public interface j {
    // onApplyWindowInsets
    u a(View v, u insets);
}
