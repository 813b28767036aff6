// Stand-in for androidx.recyclerview.widget.RecyclerView: a vertical LinearLayout that creates
// and binds one view per adapter position (no recycling, no scrolling of its own).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RecyclerView extends LinearLayout {
    public LayoutManager layoutManager;
    public Adapter adapter;

    public RecyclerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // No check that the manager is free; androidx throws IllegalArgumentException when it is
        // already attached to another RecyclerView.
        this.layoutManager = layoutManager;
        if (adapter != null) buildRows();
    }

    public void setAdapter(Adapter adapter) {
        // androidx calls onDetachedFromRecyclerView on the replaced adapter; this stub has no such
        // hook.
        if (this.adapter != null && this.adapter.recyclerView == this) this.adapter.recyclerView = null;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.recyclerView = this;
            adapter.onAttachedToRecyclerView(this);
        }
        buildRows();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    // Creates and binds a view for every position
    @SuppressWarnings("unchecked")
    public void buildRows() {
        removeAllViews();
        if (adapter == null) return;
        GridLayoutManager grid = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        int spanCount = grid == null ? 1 : Math.max(1, grid.getSpanCount());
        LinearLayout row = null;
        int used = 0;
        for (int pos = 0, n = adapter.getItemCount(); pos < n; pos++) {
            ViewHolder vh = adapter.onCreateViewHolder(this, adapter.getItemViewType(pos));
            vh.position = pos;
            adapter.onBindViewHolder(vh, pos);
            if (grid == null) {
                addView(vh.itemView);
                continue;
            }
            int span = grid.mSpanSizeLookup == null ? 1 : grid.mSpanSizeLookup.getSpanSize(pos);
            span = Math.max(1, Math.min(span, spanCount));
            if (row == null || used + span > spanCount) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                row.setWeightSum(spanCount); // keeps column widths in a partly filled row
                addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            ViewGroup.LayoutParams lp = vh.itemView.getLayoutParams();
            int height = lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height;
            row.addView(vh.itemView, new LinearLayout.LayoutParams(0, height, span));
            used += span;
        }
    }

    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        // The RecyclerView this adapter is set on
        public RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void onAttachedToRecyclerView(RecyclerView rv) {
        }

        public final void notifyDataSetChanged() {
            // Rebuilds every row at once, where androidx only requests a layout and rebinds on the
            // next pass; only the one RecyclerView held in recyclerView hears it.
            if (recyclerView != null) recyclerView.buildRows();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public int position = -1;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getLayoutPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }
}
