// Stand-in for androidx.fragment.app.FragmentPagerAdapter.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {
    public final FragmentManager fm;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract int getCount();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    // Adds the page's fragment into container; returns its view
    public View instantiateItem(ViewGroup container, int position) {
        // Always calls getItem, where androidx reuses an already added fragment.
        return fm.add(getItem(position), container);
    }
}
