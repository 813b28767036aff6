// Stand-in for androidx.fragment.app.FragmentPagerAdapter (obfuscated name b.n.a.q).
package b.n.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class q {
    public final j fm;

    public q(j fm) {
        this.fm = fm;
    }

    // getCount
    public abstract int c();

    public abstract Fragment getItem(int position);

    public CharSequence getPageTitle(int position) {
        return null;
    }

    // Adds the page's fragment into container; returns its view
    public View instantiateItem(ViewGroup container, int position) {
        return fm.add(getItem(position), container);
    }
}
