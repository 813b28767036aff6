// Stand-in for androidx.viewpager.widget.ViewPager: all pages are children, only the current one is visible.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

public class ViewPager extends FrameLayout {
    public boolean mPopulatePending;
    public FragmentPagerAdapter adapter;
    public int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter == null) return;
        for (int i = 0, n = adapter.getCount(); i < n; i++) {
            // Creates all pages now; androidx creates only those near the current page.
            adapter.instantiateItem(this, i);
        }
        setCurrentItemInternal(0, false, true, 0);
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        int pages = adapter == null ? 0 : adapter.getCount();
        if (item >= pages) item = pages - 1;
        if (item < 0) item = 0;
        currentItem = item;
        for (int i = 0, count = getChildCount(); i < count; i++) {
            // Switches visibility only; no onPageSelected reaches any listener, unlike androidx.
            getChildAt(i).setVisibility(i == item ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
