/*
 * Shows a list of ChannelProgram items as banner images. setItems queues an image preload for each
 * program, then hands the list to BaseListAdapter. onCreateViewHolder inflates a
 * BannerImageBinding for each row. onBindViewHolder loads the same resized image into that row and
 * wires its click to the listener set through setItemClickListener. The image width is read once
 * from a dimension resource and is used by both the preload and the bind.
 */
package app.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.image.ImageResolver;
import app.ui.binding.BannerImageBinding;
import app.ui2.ResourceProvider;
import app.widget.list.BaseListAdapter;

import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;

import epg.guide.ClickListener;

import glide.GlideAccess;

import java.util.List;

import nl.caiway.R;

public class BannerAdapter extends BaseListAdapter<ChannelProgram, BannerViewHolder> {

    private final ImageResolver imageLoader;
    private final Context context;
    private ClickListener<ChannelProgram> listener;
    private final ResourceProvider resources;
    private final int imageWidth;

    public BannerAdapter(ImageResolver imageLoader, Context context, ResourceProvider resources) {
        this.imageLoader = imageLoader;
        this.context = context;
        this.resources = resources;
        // Read once here, so preload and bind both resize to this same pixel width.
        this.imageWidth = resources.getDimensionPixelSize(R.dimen.banner_image_width);
    }

    @Override
    public void setItems(List<ChannelProgram> programs) {
        // A null list skips preloading but is still passed to super.setItems below.
        if (programs != null) {
            for (ChannelProgram channel : programs) {
                // Preload the banner images before the list is shown
                GlideAccess.getRequests(context)
                        .load(imageLoader.resize(imageLoader.getImageUrlBuilder().findUrlString(channel.program.images),imageWidth))
                        .preload();
            }
        }
        super.setItems(programs);
    }

    private void notifyItemClicked(int position, ChannelProgram channel, View view) {
        // Clicks that happen before setItemClickListener is called, or after it is set to null,
        // are ignored.
        if(listener != null) {
            listener.onClick(position, channel);
        }
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        ChannelProgram channel = getItem(position);

        GlideAccess.getRequests(holder.itemView.getContext())
                .load(imageLoader.resize(imageLoader.getImageUrlBuilder().findUrlString(channel.program.images), imageWidth))
                .placeholder(R.drawable.placeholder_featured)
                .centerCrop()
                .into(holder.binding.image);

        // The lambda captures the position and item from this bind, so the listener receives those
        // values.
        holder.itemView.setOnClickListener(v -> notifyItemClicked(position, channel, v));
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(BannerImageBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setItemClickListener(ClickListener<ChannelProgram> listener){
        this.listener = listener;
    }

}
