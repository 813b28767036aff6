package app.pager.insets;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.i.j.j;
import b.i.j.l;
import b.i.j.u;

public class ViewPagerInsetsListener implements j {
    public final ViewPager pager;
    public final Rect insets;

    public ViewPagerInsetsListener(ViewPager pager) {
        this.pager = pager;
        insets = new Rect();
    }

    @Override
    public u a(View v, u insetsCompat) {
        insetsCompat = l.l(v, insetsCompat);
        if (insetsCompat.h()) return insetsCompat;
        insets.left = insetsCompat.c();
        insets.top = insetsCompat.e();
        insets.right = insetsCompat.d();
        insets.bottom = insetsCompat.b();
        // Dispatch the insets to every child and keep the smallest value per side
        for (int i = 0, count = pager.getChildCount(); i < count; i++) {
            final u fragmentInsets = l.d(pager.getChildAt(i), insetsCompat);
            insets.left = Math.min(fragmentInsets.c(), insets.left);
            insets.top = Math.min(fragmentInsets.e(), insets.top);
            insets.right = Math.min(fragmentInsets.d(), insets.right);
            insets.bottom = Math.min(fragmentInsets.b(), insets.bottom);
        }
        return insetsCompat.i(insets.left, insets.top, insets.right, insets.bottom);
    }
}
