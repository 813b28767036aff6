// Stand-in for butterknife.internal.DebouncingOnClickListener: ignores clicks until
// the main looper has run once after the last accepted click.
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    public static boolean enabled = true;
    private static final Runnable ENABLE_AGAIN = () -> enabled = true;
    private static Handler main;

    public abstract void doClick(View v);

    @Override
    public final void onClick(View v) {
        if (enabled) {
            enabled = false;
            // Like ButterKnife 10.2: post on the main looper, not v.post, so a detached view
            // cannot leave the flag stuck at false.
            if (main == null) main = new Handler(Looper.getMainLooper());
            main.post(ENABLE_AGAIN);
            doClick(v);
        }
    }
}
