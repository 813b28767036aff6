/*
 * Binds a list of TrackInfo records to audio rows in a RecyclerView. Each row shows a truncated
 * caption, a second text line and album art that Glide loads with a scale-in animation.
 * onCreateViewHolder builds an AudioViewHolder, and its constructor attaches the options-menu and
 * play listeners once. onBindViewHolder copies the row's values into the holder's public fields,
 * and those listeners read the fields only when clicked, so a recycled holder acts on whatever the
 * last bind stored.
 */
package app.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.TrackInfo;

import com.galdavik.mediamaster.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter {
    public List<TrackInfo> items;
    public final Context context;
    /**
     * Overwritten on every bind, so it holds the most recently bound track, not a user choice.
     */
    public TrackInfo selectedItem;

    public AudioListAdapter(List<TrackInfo> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // There is only one view type, so onCreateViewHolder ignores its viewType argument.
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AudioViewHolder holder = (AudioViewHolder) viewHolder;
        selectedItem = items.get(i);
        // The caption comes from path, or from artist when path is null. Text over 25 characters
        // keeps 25 and gains "..", so a 30-character path shows 25 characters plus "..". When both
        // are null, the recycled holder keeps its old caption.
        if (selectedItem.path != null) {
            if (selectedItem.path.length() > 25)
                holder.titleText.setText(selectedItem.path.substring(0, 25) + "..");
            else
                holder.titleText.setText(selectedItem.path);
        } else if (selectedItem.artist != null) {
            if (selectedItem.artist.length() > 25)
                holder.titleText.setText(selectedItem.artist.substring(0, 25) + "..");
            else
                holder.titleText.setText(selectedItem.artist);
        }
        // Resets the art before Glide loads it, so a recycled row does not show the previous
        // track's image.
        holder.albumArtImage.setImageResource(R.drawable.image);
        holder.dataPath = selectedItem.album;
        holder.artistText.setText(selectedItem.title);
        holder.context = this.context;
        holder.albumArtUri = ContentUris.withAppendedId(
                Uri.parse("content://media/external/audio/albumart"),
                selectedItem.duration).toString();
        Glide.with(context)
                .load(ContentUris.withAppendedId(
                        Uri.parse("content://media/external/audio/albumart"),
                        selectedItem.duration).toString())
                .centerCrop()
                .placeholder(R.drawable.image)
                .into(holder.albumArtImage);
        // Scales the art from 0 to full size about its own centre over 1000 ms, replayed on every
        // bind, including when scrolling back.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        holder.albumArtImage.startAnimation(anim);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.audio_row_item, viewGroup, false);
        AudioViewHolder holder = new AudioViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        public final TextView artistText;
        public final ImageView albumArtImage;
        public final TextView titleText;
        public final ImageButton propertiesButton;
        public final RelativeLayout secondaryLayout;
        public String dataPath;
        public Context context;
        public String albumArtUri;

        public AudioViewHolder(View view) {
            super(view);
            getLayoutPosition();
            artistText = view.findViewById(R.id.song_artist);
            titleText = view.findViewById(R.id.song_title);
            albumArtImage = view.findViewById(R.id.albumArt);
            propertiesButton = view.findViewById(R.id.properties);
            // Listeners are created once per holder and read the holder's fields at click time.
            propertiesButton.setOnClickListener(new OptionsMenuClickListener(this, AudioListAdapter.this));
            secondaryLayout = view.findViewById(R.id.second);
            secondaryLayout.setOnClickListener(new PlayClickListener(this, AudioListAdapter.this));
        }
    }

}
