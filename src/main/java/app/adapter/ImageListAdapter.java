/*
 * Shows NameValue images. Each caption comes from value, and each image is loaded from name
 * through Glide. A tap inside OutputActivity opens the image in an external viewer. Elsewhere, a
 * tap records the image as CommandBuilder.coverPath, pushes it into any live AudioPlayer or
 * TagEditorActivity art view and finishes the ImageGallery. onBindViewHolder stores title and
 * context in the holder, and the single listener set in the holder's constructor reads them when
 * tapped.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.NameValue;

import app.utils.FileAccess;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.R;
import com.galdavik.mediamaster.activities.AudioPlayer;
import com.galdavik.mediamaster.activities.ImageGallery;
import com.galdavik.mediamaster.activities.OutputActivity;
import com.galdavik.mediamaster.activities.TagEditorActivity;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<NameValue> items;
    public final Context context;
    /**
     * Rewritten by each bind, so it holds the value of the last row bound.
     */
    public String lastTitle;

    public ImageListAdapter(List<NameValue> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        NameValue item = items.get(i);
        lastTitle = item.value;
        // The caption is value cut to 25 characters plus ".." when it is longer, so a 40-character
        // value shows 25 characters and "..". A null value leaves the caption unset.
        if (lastTitle != null) {
             if (lastTitle.length() > 25)
                 ((ImageViewHolder) viewHolder).titleView.setText(lastTitle.substring(0, 25) + "..");
             else
                 ((ImageViewHolder) viewHolder).titleView.setText(lastTitle);
         } else {
             lastTitle = item.value;
             if(lastTitle!=null){
                 if (lastTitle.length() > 25)
                     ((ImageViewHolder) viewHolder).titleView.setText(lastTitle.substring(0, 25) + "..");
                 else
                     ((ImageViewHolder) viewHolder).titleView.setText(lastTitle);
             }
        }
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Clears the recycled cell to the dark card colour before Glide fills it.
        holder.imageView.setImageResource(R.color.cardview_dark_background);
        // name is both the Glide source and, through title, the path that a tap opens or records.
        holder.title = item.name;
        holder.context = this.context;
        Glide.with(context)
                .load(item.name)
                .centerCrop()
                .placeholder(R.color.cardview_dark_background)
                .into(holder.imageView);
        // A 1000 ms scale from zero to full size about the image centre, run on every bind.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        holder.imageView.startAnimation(anim);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.image_item, viewGroup, false);
        ImageViewHolder holder = new ImageViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final ImageView imageView;
        public String title;
        public Context context;

        public ImageViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.media_name);
            imageView = view.findViewById(R.id.media_img_bck);
            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("QueryPermissionsNeeded")
                @Override
                public void onClick(View view) {
                    // Inside OutputActivity the tap opens the image externally. Otherwise it picks
                    // the image as a cover.
                    if (context instanceof OutputActivity) {
                        try {
                            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                            // receiving app read the content URI. The mime type is resolved with
                            // kind 'i'.
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(FileAccess.uriForPath(context, title), FileAccess.mimeType(context, title, 'i'));
                            intent.setFlags(1);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(FileAccess.uriForPath(context, title), FileAccess.mimeType(context, title, 'i'));
                            intent.setFlags(1);
                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
                        }
                    } else {
                        // A static field, so the chosen cover outlives this gallery once it
                        // finishes.
                        CommandBuilder.coverPath = title;
                        if (AudioPlayer.albumArtView != null)
                            AudioPlayer.albumArtView.setImageURI(Uri.parse(CommandBuilder.coverPath));
                        // Each static art view is updated only when it is non-null. The context is
                        // then cast to ImageGallery and finished, so this branch needs an
                        // ImageGallery context or the cast throws ClassCastException.
                        if (TagEditorActivity.albumArtView != null)
                            TagEditorActivity.albumArtView.setImageURI(Uri.parse(title));
                        ((ImageGallery) context).finish();
                    }
                }
            });
        }
    }
}
