/*
 * Opens the audio file of the row whose menu was used. run() reaches the context and dataPath
 * through ShareMenuHolder, OptionsMenuClickListener and the AudioViewHolder, and always sends the
 * intent through an open_with chooser.
 */
package app.adapter;

import android.content.Intent;

import app.utils.FileAccess;

import com.galdavik.mediamaster.R;

public class OpenWithRunnable implements Runnable {
    public final OptionsMenuClickListener.ShareMenuHolder holder;

    public OpenWithRunnable(OptionsMenuClickListener.ShareMenuHolder shareMenuHolder) {
        holder = shareMenuHolder;
    }

    @Override
    public void run() {
        Intent intent = new Intent("android.intent.action.VIEW");
        // Mime kind 'a' is used, and flag 1 grants read access to the URI.
        intent.setDataAndType(FileAccess.uriForPath(holder.optionsListener.holder.context, holder.optionsListener.holder.dataPath), FileAccess.mimeType(holder.optionsListener.holder.context, holder.optionsListener.holder.dataPath, 'a'));
        intent.setFlags(1);
        holder.optionsListener.holder.context.startActivity(Intent.createChooser(intent, holder.optionsListener.holder.context.getString(R.string.open_with)));
    }
}
