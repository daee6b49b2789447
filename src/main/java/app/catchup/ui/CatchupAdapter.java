/*
 * Binds catch-up asset list items to rows that show an asset image, a channel logo, a lock
 * overlay, a title, a time or episode-count line and, for single programs, a playback progress
 * bar. Items come from BaseListAdapter's getItem, and channels are looked up by service ID in the
 * channel repository. Progress is read from the playPositions list, which the owner replaces and
 * then refreshes the adapter. Row clicks are passed to the listener given to setListener, so it
 * must be set before any row is tapped.
 */
package app.catchup.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.image.ImageResolver;
import app.widget.list.BaseListAdapter;
import app.repository.ChannelRepository;
import app.ui.binding.SvodAssetDBinding;
import app.ui2.ChannelRestrictions;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.AssetType;
import com.soldetor.ott.android.library.main.model.vod.OverallAssetListItem;

import epg.guide.ClickListener;

import glide.GlideAccess;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;

public class CatchupAdapter extends BaseListAdapter<OverallAssetListItem, CatchupViewHolder> {
    final String durationFormat;
    final String episodesLabel;
    /**
     * The owner replaces this whole list when play positions load, and it may be null;
     * getPlaybackPosition treats null as no progress.
     */
    public List<PlayPosition> playPositions = new ArrayList<>();
    private final ChannelRepository channelRepository;
    private final ChannelRestrictions entitlementChecker;
    private final RequestListenerProvider channelLogoResolver;
    private final ImageResolver imageUrlBuilder;
    private final boolean gridLayout;
    final int imageSize;
    private ClickListener<OverallAssetListItem> listener;
    private final ResourceProvider resourceProvider;
    private boolean hidden = false;

    public CatchupAdapter(
            ImageResolver imageUrlBuilder,
            ChannelRepository channelRepository,
            ChannelRestrictions entitlementChecker,
            RequestListenerProvider channelLogoResolver,
            boolean gridLayout,
            ResourceProvider resourceProvider
    ) {
        this.imageUrlBuilder = imageUrlBuilder;
        this.channelRepository = channelRepository;
        this.entitlementChecker = entitlementChecker;
        this.channelLogoResolver = channelLogoResolver;
        this.gridLayout = gridLayout;
        this.resourceProvider = resourceProvider;

        // Display strings and the image size are read once here rather than on every bind; the
        // episodes label is lowercased so it reads naturally after the count in group rows.
        durationFormat = resourceProvider.getString(R.string.program_details_duration_long);
        episodesLabel = resourceProvider.getString(R.string.episodes).toLowerCase();
        imageSize = resourceProvider.getDimensionPixelSize(R.dimen.image_size_big);
    }

    private void onItemClick(int position, OverallAssetListItem overallAssetListItem, View view) {
        listener.onClick(position, overallAssetListItem);
    }

    /**
     * Searches the list in order and returns the first position whose ID matches; a null list, an
     * empty list or no match gives 0.0, which onBindViewHolder treats as not started.
     */
    public double getPlaybackPosition(String id) {
        if (playPositions == null || playPositions.isEmpty()) return 0.0;
        for (PlayPosition position : playPositions) {
            if (position.getId().equals(id)) {
                return position.getPosition();
            }
        }
        return 0.0;
    }


    @Override
    public void onBindViewHolder(CatchupViewHolder holder, int position) {
        OverallAssetListItem item = getItem(position);

        item.getAsset().getImages();
        // Holders are recycled, so the bar is reset first; group rows keep it GONE and other rows
        // set it again below.
        holder.binding.playbackProgress.setVisibility(View.GONE);

        GlideAccess.getRequests(holder.itemView.getContext())
                .load(imageUrlBuilder.resize(imageUrlBuilder.getImageUrlBuilder().findFallbackUrl(item.getAsset().images), imageSize))
                .placeholder(R.drawable.placeholder_type_d)
                .dontAnimate()
                .into(holder.binding.svodImage);

        Channel channel = channelRepository.getChannelById(item.getServiceID());

        // Boolean.valueOf returns true only for a case-insensitive "true", so a missing stbOnly
        // entry counts as false; for stbOnly channels Glide loads the placeholder drawable itself,
        // so the logo listener still runs.
        if (channel != null && Boolean.valueOf((String) channel.getAdditionalInformation().get("stbOnly"))) {
            // When the resolver says not to request this channel, the placeholder is set directly
            // and Glide is skipped.
            if (!channelLogoResolver.shouldRequest(channel.ID)) {
                holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            } else {
                GlideAccess.getRequests(holder.itemView.getContext())
                        .load(R.drawable.placeholder_channellogo)
                        .placeholder(R.drawable.placeholder_channellogo)
                        .dontAnimate()
                        .listener(channelLogoResolver.createListener(channel.getID()))
                        .into(holder.binding.channelLogo);
            }
        } else if (channel == null || !channelLogoResolver.shouldRequest(channel.ID)) {
            holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
        } else {
            GlideAccess.getRequests(holder.itemView.getContext())
                    .load(imageUrlBuilder.logos().resolve(channel.images))
                    .placeholder(R.drawable.placeholder_channellogo)
                    .dontAnimate()
                    .listener(channelLogoResolver.createListener(channel.getID()))
                    .into(holder.binding.channelLogo);
        }

        // The lock stays hidden for groups, for services the user can watch and for services with
        // no known channel; it shows only for a known channel the user cannot watch.
        if (item.getAsset().type == AssetType.GROUP || entitlementChecker.canWatch(item.getServiceID()) || channelRepository.getChannelById(item.getServiceID()) == null) {
            holder.binding.lockedView.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.lockedView.setVisibility(View.VISIBLE);
        }

        holder.binding.titleText.setText(item.asset.getTitle());

        if (item.getAsset().type == AssetType.GROUP) {
            holder.binding.groupIcon.setVisibility(View.VISIBLE);
            holder.binding.timeText.setText(String.format("%s %s", item.asset.numberOfEpisodes, episodesLabel));
        } else {
            holder.binding.groupIcon.setVisibility(View.GONE);
            // Builds "day. time - duration", passing the duration through the localized format
            // string, then capitalizes it; a missing broadcast date sets null, so a recycled row
            // shows no old time.
            holder.binding.timeText.setText((item.getAsset().broadcastDate != null)
                    ? TimeFormatter.capitalize(String.format("%s. %s - %s",
                    TimeFormatter.formatDay(item.asset.broadcastDate),
                    TimeFormatter.formatTime(item.asset.broadcastDate),
                    String.format(durationFormat, TimeFormatter.formatDuration(item.asset.durationMs()))))
                    : null);

            double progress = getPlaybackPosition(item.asset.getID());

            if (progress > 0.0) {
                holder.binding.playbackProgress.setVisibility(View.VISIBLE);
                // For example, a position of 1200 against a duration of 3600 gives 33.33, which
                // the int cast truncates to 33.
                double percentage = (progress * 100.0) / item.asset.getDuration();
                holder.binding.playbackProgress.setProgress((int) percentage);
            } else {
                holder.binding.playbackProgress.setVisibility(View.INVISIBLE);
            }
        }

        // The position and item used are the ones captured at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    @Override
    public CatchupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatchupViewHolder(SvodAssetDBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        ));
    }

    public void setListener(ClickListener<OverallAssetListItem> listener) {
        this.listener = listener;
    }
}
