/*
 * Binds a list of channels into rows that show the channel logo, a backdrop or current-program
 * image, the program title with its time range and progress, and a lock when the channel may not
 * be watched. The owner supplies the per-channel program map, the click listener and a shared
 * logo-visibility flag through setters, then triggers a rebind to apply them. onCreateViewHolder
 * picks one of two layouts and records the image width that onBindViewHolder later uses for
 * resizing program images. On each bind, the overlay and logo fade in or out to match the
 * visibility flag, but only when their current state differs.
 */
package channel.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.soldetor.ott.android.library.main.model.Epg;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import app.ui.binding.SvodAssetBinding2;
import app.ui.binding.SvodAssetBinding3;

import epg.guide.ClickListener;

import glide.GlideAccess;

import java.util.List;
import java.util.Map;

import nl.caiway.R;
import nl.soldetor.delta.model.ChannelEpg;

import app.ui2.ChannelRestrictions;
import util.ImageUrlResolver;
import app.ui2.ProgramStateHelper;
import app.ui2.RequestListenerProvider;
import app.ui2.TimeFormatter;

import app.image.ImageResolver;

import app.widget.list.BaseListAdapter;

public class ChannelAdapter extends BaseListAdapter<Channel, ChannelViewHolder> {

    private final Context context;
    private final ImageResolver imageUrls;
    /**
     * Post-processes the backdrop URL, and only when that URL is non-empty.
     */
    private final ImageUrlResolver imageUrlResolver = new ImageUrlResolver();
    private final ChannelRestrictions channelFilter;
    private final ProgramStateHelper epgHelper;
    private final RequestListenerProvider logoResolver;
    private final boolean isCompact;

    /**
     * Set in onCreateViewHolder, so it holds the width for the layout chosen there, and stays 0
     * until the first holder is created.
     */
    private int logoWidth;
    private ClickListener<ChannelEpg> epgListener;
    /**
     * Keyed by channel ID and null until setEpgByChannel is called; while null, every row is bound
     * as having no current program.
     */
    private Map<String, List<GuideProgram>> epgByChannel;
    private boolean logosVisible = true;

    public ChannelAdapter(
            @NonNull Context context,
            @NonNull ImageResolver imageUrls,
            @NonNull ChannelRestrictions channelFilter,
            @NonNull ProgramStateHelper epgHelper,
            @NonNull RequestListenerProvider logoResolver,
            boolean isCompact
    ) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.channelFilter = channelFilter;
        this.epgHelper = epgHelper;
        this.logoResolver = logoResolver;
        this.isCompact = isCompact;
    }

    /**
     * Wraps the channel and its current program (which may be null) into one ChannelEpg for the
     * listener, so setEpgListener must have been called before any row is clicked.
     */
    private void onItemClick(Channel channel, Epg epg, int position, View view) {
        ChannelEpg channelEpg = new ChannelEpg();
        channelEpg.channel = channel;
        channelEpg.epg = epg;

        epgListener.onClick(position, channelEpg);
    }

    public void setEpgByChannel(Map<String, List<GuideProgram>> epgByChannel) {
        this.epgByChannel = epgByChannel;
    }

    public boolean getLogosVisible() {
        return logosVisible;
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        final Channel channel = getItem(position);

        // logoResolver decides per channel ID whether a network load is started at all; when it
        // returns false, the row gets the placeholder instead.
        final boolean shouldRequest = logoResolver.shouldRequest(channel.ID);

        if (shouldRequest) {
            // The placeholder covers both the loading and the failure cases, and the listener
            // created for this channel ID reports the load result back to logoResolver.
            GlideAccess.getRequests(context.getApplicationContext())
                    .load(imageUrls.logos().resolve(channel.getImages()))
                    .placeholder(R.drawable.placeholder_channellogo)
                    .error(R.drawable.placeholder_channellogo)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .fitCenter()
                    .listener(logoResolver.createListener(channel.getID()))
                    .error(R.drawable.placeholder_channellogo)
                    .into(holder.channelLogo);

            // the compact layout shows the logo in a second view as well
            if (holder.assetImageAlt != null) {
                GlideAccess.getRequests(context.getApplicationContext())
                        .load(imageUrls.logos().resolve(channel.getImages()))
                        .placeholder(R.drawable.placeholder_channellogo)
                        .error(R.drawable.placeholder_channellogo)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .fitCenter()
                        .listener(logoResolver.createListener(channel.getID()))
                        .error(R.drawable.placeholder_channellogo)
                        .into(holder.assetImageAlt);
            }
        } else {
            // Shows the placeholder without starting any load.
            holder.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
        }

        // An empty result is kept as it is, and only a non-empty URL goes through
        // imageUrlResolver.
        String programImageUrl = imageUrls.backdrops().resolve(channel.images);
        if (!org.apache.commons.lang3.StringUtils.isEmpty(programImageUrl)) {
            programImageUrl = imageUrlResolver.resolve(programImageUrl);
        }

        // Picks the current program from this channel's list of programs, and is null whenever the
        // map has not been set.
        Epg epg = epgByChannel != null ? epgHelper.findCurrentProgram(epgByChannel.get(channel.ID)) : null;

        // The program image is the fallback only when the backdrop URL is null. An empty string
        // does not trigger it. The program image is resized to logoWidth.
        if (programImageUrl == null && epg != null) {
            programImageUrl = imageUrls.resize(imageUrls.getImageUrlBuilder().findUrlString(epg.images()), logoWidth);
        }

        // Uses the row's own context rather than the application context, and loads whatever URL
        // was chosen above, which may be null or empty.
        GlideAccess.getRequests(holder.itemView.getContext())
                .load(programImageUrl)
                .placeholder(R.drawable.placeholder_type_b)
                .fitCenter()
                .into(holder.assetImage);

        // With no current program, the progress bar is hidden but keeps its space, the title is
        // cleared and the channel name moves into the subtitle.
        if (epg == null) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            holder.titleText.setText(null);
            holder.subtitleText.setText(channel.name);

        } else {
            holder.titleText.setText(epg.title());
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.progressBar.setProgress(epgHelper.getProgress(epg));

            // Produces "name, start - end", with both times formatted by TimeFormatter.
            String format = "%s, %s - %s";
            holder.subtitleText.setText(
                    String.format(format, channel.name, TimeFormatter.formatTime(epg.start()), TimeFormatter.formatTime(epg.end()))
            );
        }

        // The lambda captures the position and program as they were at bind time, so a click
        // reports those values until the row is bound again.
        holder.itemView.setOnClickListener(v -> onItemClick(channel, epg, position, v));

        if (channelFilter.canWatch(channel)) {
            holder.lockContainer.setVisibility(View.INVISIBLE);
        } else {
            holder.lockContainer.setVisibility(View.VISIBLE);
        }

        // Resets the overlay background on every bind, because holders are reused across channels.
        holder.overlay.setBackgroundResource(R.drawable.round_asset_image);

        Animation animation = null;
        // When the overlay already matches the flag, the method returns early so the fade does not
        // replay on every rebind. Otherwise, the overlay and logo switch state together and run
        // the same animation instance.
        if (getLogosVisible()) {
            if (holder.overlay.getVisibility() == View.VISIBLE && holder.overlay.getVisibility() == View.VISIBLE) {
                return;
            }
            animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.fade_in_logo);
            holder.overlay.setVisibility(View.VISIBLE);
            holder.channelLogo.setVisibility(View.VISIBLE);
        } else {
            if (holder.overlay.getVisibility() == View.INVISIBLE && holder.overlay.getVisibility() == View.INVISIBLE) {
                return;
            }
            animation = AnimationUtils.loadAnimation(holder.itemView.getContext(), R.anim.fade_out_logo);
            holder.overlay.setVisibility(View.INVISIBLE);
            holder.channelLogo.setVisibility(View.INVISIBLE);
        }
        holder.overlay.startAnimation(animation);
        holder.channelLogo.startAnimation(animation);
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The two layouts differ in width, and that width becomes logoWidth for the program-image
        // resize.
        if (!isCompact) {
            this.logoWidth = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.svod_asset_b_width);
            return new ChannelViewHolder(SvodAssetBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false));

        } else {
            this.logoWidth = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.svod_asset_c_width);
            return new ChannelViewHolder(SvodAssetBinding3.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }
    }

    @Override
    public void onViewRecycled(ChannelViewHolder holder) {
        super.onViewRecycled(holder);
    }

    public void setEpgListener(ClickListener<ChannelEpg> epgListener) {
        this.epgListener = epgListener;
    }

    /**
     * Does not rebind anything, so the caller must notify the adapter before rows reflect the new
     * value.
     */
    public void setLogosVisible(boolean logosVisible) {
        this.logosVisible = logosVisible;
    }
}
