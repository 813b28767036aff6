/*
 * Binds VideoItem records to thumbnail cells. Each thumbnail loads from its path through Glide,
 * and a check icon marks videos already in the static VideoGallery.videoList. A tap inside
 * OutputActivity opens the video externally. Elsewhere, when CommandBuilder.operation is 3, a tap
 * toggles the video in VideoGallery's selection and updates the action-bar count. Any other tap
 * opens TrimmerActivity for the file. onBindViewHolder writes path, context and position into the
 * holder, and the one click listener attached in the constructor reads them at tap time.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.model.VideoItem;

import app.utils.FileAccess;

import com.galdavik.mediamaster.CommandBuilder;
import com.galdavik.mediamaster.R;
import com.galdavik.mediamaster.activities.OutputActivity;
import com.galdavik.mediamaster.activities.TrimmerActivity;
import com.galdavik.mediamaster.activities.VideoGallery;
import com.bumptech.glide.Glide;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VideoItem> videos;
    public final Context context;
    /**
     * Rewritten by each bind with the title, or with displayName when the title is null.
     */
    public String currentTitle;
    public final Bundle extras = new Bundle();

    public VideoListAdapter(List<VideoItem> videos, Context context) {
        this.videos = videos;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return videos.size();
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
        VideoItem video = videos.get(i);
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        currentTitle = video.title;
        // The caption prefers title and falls back to displayName. When title is null,
        // displayName must be non-null or length() throws NullPointerException.
        if (currentTitle != null) {
            if (currentTitle.length() > 25)
                holder.nameView.setText(currentTitle.substring(0, 25) + "..");
            else
                holder.nameView.setText(currentTitle);
        } else {
            currentTitle = video.displayName;
            if (currentTitle.length() > 25)
                holder.nameView.setText(currentTitle.substring(0, 25) + "..");
            else
                holder.nameView.setText(currentTitle);
        }
        // Clears the recycled thumbnail before Glide loads the new one.
        holder.thumbView.setImageResource(R.color.cardview_dark_background);
        holder.path = video.path;
        holder.context = this.context;
        // Stored for the click handler, which indexes VideoGallery.allVideos with it. The toggle
        // reaches this row's video only if allVideos has the same order as videos.
        holder.position = i;
        // Recomputed on every bind from list membership (equals-based contains), so a recycled
        // cell shows its new video's state.
        holder.selectedIcon.setVisibility(VideoGallery.videoList.contains(video) ? View.VISIBLE : View.GONE);
        Glide.with(context)
                .load(video.path)
                .centerCrop()
                .placeholder(R.color.cardview_dark_background)
                .into(holder.thumbView);
        // The thumbnail scales from zero to full size about its centre over 1000 ms on every bind.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        holder.thumbView.startAnimation(anim);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.video_item, viewGroup, false);
        VideoViewHolder holder = new VideoViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView thumbView;
        public String path;
        public Context context;
        public int position;
        /**
         * Its visibility is the selection state read on click. onBindViewHolder sets it from
         * VideoGallery.videoList.
         */
        public final ImageView selectedIcon;

        public VideoViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.media_name);
            thumbView = view.findViewById(R.id.media_img_bck);
            TextView detailView = view.findViewById(R.id.media_details);
            selectedIcon = view.findViewById(R.id.sicon);
            // One listener per holder, reading path, context and position as last bound.
            view.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("QueryPermissionsNeeded")
                @Override
                public void onClick(View view) {
                    if (context instanceof OutputActivity) {
                        try {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            // Flag 1 grants read access to the URI, and the mime type is resolved
                            // with kind 'v'.
                            intent.setDataAndType(FileAccess.uriForPath(context, path), FileAccess.mimeType(context, path, 'v'));
                            intent.setFlags(1);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(FileAccess.uriForPath(context, path), FileAccess.mimeType(context, path, 'v'));
                            intent.setFlags(1);
                            context.startActivity(Intent.createChooser(intent, context.getString(R.string.open_with)));
                        }
                    } else {
                        // selectedCount is the number in the "N Item Selected" title.
                        // For example, three picks show "3 Item Selected".
                        if (CommandBuilder.operation == 3) {
                            // toggle the selection of this video in the gallery
                            VideoGallery videoGallery = ((VideoGallery) context);
                            // A hidden icon means the video is not selected, so this tap shows the
                            // icon, adds the allVideos entry at position and raises the count.
                            if (selectedIcon.getVisibility() != View.VISIBLE) {
                                selectedIcon.setVisibility(View.VISIBLE);
                                videoGallery.videoList.add(VideoGallery.allVideos.get(position));
                                videoGallery.selectedCount++;
                                videoGallery.getSupportActionBar().setTitle(videoGallery.selectedCount + " Item Selected");
                            } else {
                                // Removal finds the same allVideos entry by equals, then hides the
                                // icon and lowers the count. The title is refreshed the same way.
                                videoGallery.videoList.remove(VideoGallery.allVideos.get(position));
                                selectedIcon.setVisibility(View.GONE);
                                videoGallery.selectedCount--;
                                videoGallery.getSupportActionBar().setTitle(videoGallery.selectedCount + " Item Selected");
                            }
                        } else {
                            // The static inputPath is set before TrimmerActivity starts, so it
                            // holds this video's path when that activity runs.
                            CommandBuilder.inputPath = path;
                            Intent intent = new Intent(context, TrimmerActivity.class);
                            intent.setData(FileAccess.uriForPath(context, path));
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }
}
