/*
 * Shows option_menu as a popup anchored to a row's properties button. Choosing an item opens the
 * row's file through OpenWithRunnable. onClick builds the popup, inflates the menu, sets a
 * ShareMenuHolder as the item listener and shows the popup.
 */
package app.adapter;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.PopupMenu;

import com.galdavik.mediamaster.R;

public class OptionsMenuClickListener implements View.OnClickListener {
    public final AudioListAdapter.AudioViewHolder holder;

    public OptionsMenuClickListener(AudioListAdapter.AudioViewHolder holder, AudioListAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(holder.context, holder.propertiesButton);
        new SupportMenuInflater(popup.mContext).inflate(R.menu.option_menu, popup.mMenu);
        // ShareMenuHolder is an inner class, so it carries this listener and therefore the row
        // holder.
        popup.mMenuItemClickListener = new ShareMenuHolder();
        // shows the popup; it cannot be shown without an anchor
        if (!popup.mPopup.tryShow())
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
    }

    class ShareMenuHolder implements PopupMenu.OnMenuItemClickListener {
        /**
         * The outer listener, which OpenWithRunnable follows to the row holder.
         */
        final OptionsMenuClickListener optionsListener = OptionsMenuClickListener.this;

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // option_menu holds only "Open with".
            new OpenWithRunnable(this).run();
            // Returning true marks the menu click as handled.
            return true;
        }
    }
}
