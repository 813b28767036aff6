// Stand-in for androidx.appcompat.widget.PopupMenu wrapping android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

/**
 * Unlike androidx PopupMenu, there is no show() or setOnMenuItemClickListener; callers set
 * mMenuItemClickListener and call mPopup.tryShow().
 */
public class PopupMenu {
    public Context mContext;
    public Menu mMenu;
    public MenuPopupHelper mPopup;
    public OnMenuItemClickListener mMenuItemClickListener;
    public final View anchor;
    public final android.widget.PopupMenu popup;

    public PopupMenu(Context context, View anchor) {
        mContext = context;
        this.anchor = anchor;
        popup = new android.widget.PopupMenu(context, anchor);
        mMenu = popup.getMenu();
        mPopup = new MenuPopupHelper();
    }

    // Stands in for androidx.appcompat.view.menu.MenuPopupHelper
    public class MenuPopupHelper {
        public boolean tryShow() {
            if (anchor == null) return false;
            popup.setOnMenuItemClickListener(new android.widget.PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    return mMenuItemClickListener != null && mMenuItemClickListener.onMenuItemClick(item);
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
