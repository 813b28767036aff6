/*
 * Opens a row's audio file when the row body is tapped. The target activity depends on the context
 * type and on CommandBuilder.operation. The intent data is the content URI for the holder's
 * dataPath.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.utils.FileAccess;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.activities.AudioPlayer;
import com.galdavik.mediamaster.activities.OutputActivity;
import com.galdavik.mediamaster.activities.TagEditorActivity;

public class PlayClickListener implements View.OnClickListener {
    public final AudioListAdapter.AudioViewHolder holder;

    public PlayClickListener(AudioListAdapter.AudioViewHolder holder, AudioListAdapter adapter) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // From OutputActivity the file goes to AudioPlayer with ctx true. Elsewhere, operation 12
        // selects TagEditorActivity and any other value selects AudioPlayer, both with ctx false.
        if (holder.context instanceof OutputActivity) {
            intent = new Intent(holder.context, AudioPlayer.class);
            intent.putExtra("ctx", true);
            intent.setData(FileAccess.uriForPath(holder.context, holder.dataPath));
        } else {
            if (CommandBuilder.operation == 12)
                intent = new Intent(holder.context, TagEditorActivity.class);
            else
                intent = new Intent(holder.context, AudioPlayer.class);
            intent.setData(FileAccess.uriForPath(holder.context, holder.dataPath));
            intent.putExtra("ctx", false);
        }
        // These static fields are set before startActivity, so they hold this row's art URI and
        // path when the new activity runs.
        CommandBuilder.albumArtUri = holder.albumArtUri;
        CommandBuilder.inputPath = holder.dataPath;
        holder.context.startActivity(intent);
    }
}
