// Stand-in for androidx.fragment.app.FragmentManager (obfuscated name b.n.a.j):
// adds fragments straight into a container and runs their lifecycle hooks.
package b.n.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class j {
    public final b.b.c.j activity;
    public final List<Fragment> fragments = new ArrayList<>();
    // Fragments before this index already had N() called
    public int destroyedCount;

    public j(b.b.c.j activity) {
        this.activity = activity;
    }

    // Adds the fragment, creates its view into container and returns the view (may be null)
    public View add(Fragment fragment, ViewGroup container) {
        fragments.add(fragment);
        fragment.host = activity;
        fragment.I(null);
        View v = fragment.L(LayoutInflater.from(activity), container, null);
        if (v != null) container.addView(v);
        // C looks views up through the activity, so the view must be attached first
        fragment.C(null);
        return v;
    }

    // Calls N() (onDestroyView) once on every added fragment
    public void destroyViews() {
        while (destroyedCount < fragments.size()) {
            fragments.get(destroyedCount++).N();
        }
    }
}
