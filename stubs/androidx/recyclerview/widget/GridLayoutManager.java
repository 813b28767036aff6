// Stand-in for androidx.recyclerview.widget.GridLayoutManager: span count plus span size lookup,
// used by the RecyclerView stand-in to build grid rows.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public int spanCount;
    // Span size lookup (obfuscated name)
    public c_2 M;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup lookup) {
        M = lookup;
    }

    // SpanSizeLookup under its obfuscated name; c = getSpanSize
    public abstract static class c_2 {
        public abstract int c(int position);
    }

    public abstract static class SpanSizeLookup extends c_2 {
        public abstract int getSpanSize(int position);

        @Override
        public int c(int position) {
            return getSpanSize(position);
        }
    }
}
