// Stand-in for com.google.android.material.snackbar.Snackbar: a text + action bar added to the
// content FrameLayout (or top-most ViewGroup) and removed when its action is tapped.
package com.google.android.material.snackbar;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final Button actionView;

    // Only LENGTH_INDEFINITE is asked for: the bar stays until its action is tapped.
    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        textView = new TextView(parent.getContext());
        textView.setText(text);
        view.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        actionView = new Button(parent.getContext());
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = findSuitableParent(view);
        if (parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(parent, text, duration);
    }

    // First FrameLayout with id android.R.id.content on the way up, else the top-most ViewGroup.
    private static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            if (current instanceof FrameLayout && current.getId() == android.R.id.content) {
                return (ViewGroup) current;
            }
            // Any ViewGroup can be the fallback; Material accepts only FrameLayouts and prefers a
            // CoordinatorLayout.
            if (current instanceof ViewGroup) fallback = (ViewGroup) current;
            ViewParent p = current.getParent();
            current = p instanceof View ? (View) p : null;
        }
        return fallback;
    }

    public View getView() {
        return view;
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        actionView.setText(text);
        // Shown even for empty text or a null listener; Material then hides the action.
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(v -> {
            if (listener != null) listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public void show() {
        // Earlier bars stay; Material's SnackbarManager dismisses the current snackbar when
        // another is shown.
        if (view.getParent() == null) parent.addView(view);
    }

    public void dismiss() {
        ViewParent p = view.getParent();
        if (p instanceof ViewGroup) ((ViewGroup) p).removeView(view);
    }
}
