package app.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import b.n.a.j;
import b.n.a.q;

import java.util.ArrayList;
import java.util.List;

/**
 * c() returns the number of fragments added. titles is a separate list, so index i names the same
 * page only if both lists are filled together.
 */
public class MediaPagerAdapter extends q {

    public final List<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();

    public MediaPagerAdapter(@NonNull j fm) {
        super(fm);
    }

    @Override
    public int c() {
        return fragments.size();
    }
}
