// Stand-in for androidx.appcompat.widget.PopupMenu (obfuscated fields), wrapping android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class PopupMenu {
    public Context a;
    public Menu b;
    public Helper d;
    public OnMenuItemClickListener e;
    public final View anchor;
    public final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor) {
        a = context;
        this.anchor = anchor;
        popup = new android.widget.PopupMenu(context, anchor);
        b = popup.getMenu();
        d = new Helper();
    }

    // Stands in for MenuPopupHelper
    public class Helper {
        // tryShow
        public boolean f() {
            if (anchor == null) return false;
            popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return e != null && e.onMenuItemClick(item);
                }
            });
            popup.show();
            return true;
        }
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }
}
