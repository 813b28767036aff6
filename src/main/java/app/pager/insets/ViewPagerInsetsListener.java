/*
 * Lets a ViewPager hand window insets to each of its page children and pass on only the insets
 * that every child left unconsumed.
 */
package app.pager.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final ViewPager pager;
    /**
     * Reused scratch rectangle holding the running minimum per side; every call overwrites it.
     */
    public final Rect insets;

    public ViewPagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        insets = new Rect();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insetsCompat) {
        // The pager applies the insets to itself first; if that consumes them, no child receives
        // any.
        insetsCompat = ViewCompat.onApplyWindowInsets(v, insetsCompat);
        if (insetsCompat.isConsumed()) return insetsCompat;
        insets.left = insetsCompat.getSystemWindowInsetLeft();
        insets.top = insetsCompat.getSystemWindowInsetTop();
        insets.right = insetsCompat.getSystemWindowInsetRight();
        insets.bottom = insetsCompat.getSystemWindowInsetBottom();
        // Dispatch the insets to every child and keep the smallest value per side
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            // Each child gets the same insets the pager was left with, not what an earlier sibling
            // returned, so pages don't affect each other.
            final WindowInsetsCompat fragmentInsets = ViewCompat.dispatchApplyWindowInsets(pager.getChildAt(i), insetsCompat);
            insets.left = Math.min(fragmentInsets.getSystemWindowInsetLeft(), insets.left);
            insets.top = Math.min(fragmentInsets.getSystemWindowInsetTop(), insets.top);
            insets.right = Math.min(fragmentInsets.getSystemWindowInsetRight(), insets.right);
            insets.bottom = Math.min(fragmentInsets.getSystemWindowInsetBottom(), insets.bottom);
        }
        // Example: top 48, one child returns top 0 and another 48, so the parent sees top 0.
        return insetsCompat.replaceSystemWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
    }
}
