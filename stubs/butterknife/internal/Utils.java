// Stand-in for butterknife.internal.Utils: view lookups used by generated bindings.
package butterknife.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Utils {
    private Utils() {}

    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            // Gives the bare numeric ID, where ButterKnife also names the view's resource entry
            // and suggests @Nullable or @Optional.
            throw new IllegalStateException("Required view with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    public static <T> T findRequiredViewAsType(View source, int id, String who, Class<T> cls) {
        View view = findRequiredView(source, id, who);
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View with ID " + id + " for " + who + " was of the wrong type ("
                    + view.getClass().getName() + ", expected " + cls.getName() + ").", e);
        }
    }

    @SafeVarargs
    public static <T> List<T> listFilteringNull(T... views) {
        List<T> list = new ArrayList<>(views.length);
        for (T view : views) {
            if (view != null) list.add(view);
        }
        return Collections.unmodifiableList(list);
    }
}
