// Stand-in for androidx.fragment.app.FragmentManager:
// adds fragments straight into a container and runs their lifecycle hooks.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final AppCompatActivity activity;
    public final List<Fragment> fragments = new ArrayList<>();
    // Fragments before this index already had onDestroyView called
    public int destroyedCount;

    public FragmentManager(AppCompatActivity activity) {
        this.activity = activity;
    }

    // Adds the fragment, creates its view into container and returns the view (may be null)
    public View add(Fragment fragment, ViewGroup container) {
        fragments.add(fragment);
        fragment.host = activity;
        fragment.onCreate(null);
        View v = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (v != null) container.addView(v);
        // onActivityCreated looks views up through the activity, so the view must be attached first
        fragment.onActivityCreated(null);
        return v;
    }

    // Calls onDestroyView once on every added fragment
    public void destroyViews() {
        while (destroyedCount < fragments.size()) {
            fragments.get(destroyedCount++).onDestroyView();
        }
    }
}
