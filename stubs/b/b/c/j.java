// Stand-in for androidx.appcompat.app.AppCompatActivity (obfuscated name b.b.c.j):
// a plain framework Activity with a toolbar action bar and a minimal fragment manager.
package b.b.c;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class j extends Activity {
    public b.n.a.j fragmentManager;

    // setSupportActionBar
    public void y(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // getSupportActionBar
    public a u() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new a(bar);
    }

    public b.n.a.j getSupportFragmentManager() {
        if (fragmentManager == null) fragmentManager = new b.n.a.j(this);
        return fragmentManager;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragmentManager == null) return;
        // Copy, so a fragment that adds fragments does not break the loop
        for (Fragment f : new ArrayList<>(fragmentManager.fragments)) {
            f.V(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        if (fragmentManager != null) fragmentManager.destroyViews();
        super.onDestroy();
    }
}
