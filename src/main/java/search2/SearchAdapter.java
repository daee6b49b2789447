/*
 * Shows search result assets as catch-up style rows. onCreateViewHolder inflates each row's
 * binding, and onBindViewHolder fills in the lock overlay, title, artwork, channel name and logo,
 * and a details line for each item. The channel passed to setChannel is shared by every row. It is
 * used for the lock check when an item has no broadcast channel ID, and for the channel name and
 * logo. Dimensions and strings are read once from the ResourceProvider in the constructor. Row
 * taps go to the listener given to setClickListener, so it must be set before a row can be tapped.
 */
package search2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import nl.soldetor.delta.model.SearchAsset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import app.ui.binding.SvodAssetCatchupBinding;

import epg.guide.ClickListener;

import glide.GlideAccess;

import java.util.Locale;

import nl.caiway.R;

import app.ui2.ChannelRestrictions;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import app.image.ImageResolver;

import app.widget.list.BaseListAdapter;

public class SearchAdapter extends BaseListAdapter<SearchAsset, SearchViewHolder> {
    private final ImageResolver imageProvider;
    private final ChannelRestrictions channelChecker;
    private final boolean compact;
    private final ResourceProvider resources;
    private final RequestListenerProvider channelLogoHelper;

    /**
     * Stays null until setChannel is called; each use in onBindViewHolder either checks for null
     * or hands it to the channel checker.
     */
    private Channel channel;
    /**
     * Pattern that takes one argument, the formatted duration, when the details line is built.
     */
    private String durationFormat;

    private final int thumbnailMarginStart;
    private final int iconMarginStart;
    private final int assetBWidth;

    private ClickListener<SearchAsset> clickListener;
    private final String episodesLabel;

    /**
     * Pixel sizes and the episodes label are resolved once here, so each bind reuses them instead
     * of querying resources again.
     */
    public SearchAdapter(ImageResolver imageProvider, ChannelRestrictions channelChecker, RequestListenerProvider channelLogoHelper, boolean compact, ResourceProvider resources) {
        this.imageProvider = imageProvider;
        this.channelChecker = channelChecker;
        this.channelLogoHelper = channelLogoHelper;
        this.compact = compact;
        this.resources = resources;
        this.thumbnailMarginStart = resources.getDimensionPixelSize(R.dimen.margin_start_thumbnail);
        this.iconMarginStart = resources.getDimensionPixelSize(R.dimen.margin_start_icon_group);
        this.assetBWidth = resources.getDimensionPixelSize(R.dimen.svod_asset_b_width);
        this.episodesLabel = resources.getString(R.string.episodes);
        durationFormat = resources.getString(R.string.program_details_duration);
    }

    private void onItemClick(int position, SearchAsset item, View view) {
        clickListener.onClick(position, item);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int i) {
        // Copied into a local so the click lambda below captures the position this row was bound
        // at.
        int position = i;
        SearchAsset item = getItem(position);

        // The lock overlay is hidden on the channels the user may watch
        holder.binding.lockedView.setVisibility(item.getBroadcastChannelID() != null ? (channelChecker.canWatch(item.getBroadcastChannelID()) ? View.INVISIBLE : View.VISIBLE) :
                (channelChecker.canWatch(channel) ? View.INVISIBLE : View.VISIBLE));

        holder.binding.titleText.setText(item.getTitle());

        boolean isGroup = (item.getType() == AssetType.GROUP);

        holder.binding.playbackProgress.setVisibility(View.INVISIBLE);


        holder.binding.iconGroup.setVisibility(isGroup ? View.VISIBLE : View.GONE);

        // The image URL is chosen from the item's images and resized to the type-B asset width.
        // The placeholder shows while loading, and centerCrop fills the thumbnail.
        GlideAccess.getRequests(holder.itemView.getContext())
                .load(imageProvider.resize(imageProvider.getImageUrlBuilder().findUrlString(item.getImages()), assetBWidth))
                .placeholder(R.drawable.placeholder_type_b)
                .centerCrop()
                .into(holder.binding.svodImage);

        // Both checks are needed: this layout variant may lack channelText, and the channel is
        // optional.
        if (holder.binding.channelText != null && channel != null) {
            holder.binding.channelText.setText(channel.name);
        }

        if (holder.binding.channelLogo != null) {
            // The logo is requested only when a channel is set and the helper allows a request for
            // its ID; the listener it creates reports how that request turns out.
            if (channel != null && channelLogoHelper.shouldRequest(channel.ID)) {
                GlideAccess.getRequests(holder.itemView.getContext())
                        .load(imageProvider.logos().resolve(channel.images))
                        .placeholder(R.drawable.placeholder_channellogo)
                        .centerCrop()
                        .listener(channelLogoHelper.createListener(channel.getID()))
                        .into(holder.binding.channelLogo);
            } else {
                // Setting the placeholder explicitly stops a recycled row from keeping the logo of
                // the item it showed before.
                holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            }
        }

        if (isGroup) {
            // Groups show an episode count, for example 12 episodes with the label "Episodes"
            // gives "12 episodes"; the whole string is lowercased, label included.
            holder.binding.detailsText.setText(String.format(Locale.ENGLISH, "%d %s", item.getNumberOfEpisodes(), episodesLabel).toLowerCase());
        } else {
            // Other items show "<day>. <time> - <duration text>". The day and time both come from
            // the broadcast date, durationMs is formatted and inserted into durationFormat, and
            // the result goes through TimeFormatter.capitalize.
            String dateTime = (TimeFormatter.capitalize(String.format("%s. %s - %s",
                    TimeFormatter.formatDay(item.getBroadcastDate()),
                    TimeFormatter.formatTime(item.getBroadcastDate()),
                    String.format(durationFormat, TimeFormatter.formatDuration(item.durationMs())))));

            holder.binding.detailsText.setText(dateTime);
        }
        holder.binding.playbackProgress.setVisibility(View.INVISIBLE);

        // The item and position are fixed at bind time, so a tap reports the row as it was last
        // bound.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToParent is false because the RecyclerView adds the row itself.
        SvodAssetCatchupBinding binding = SvodAssetCatchupBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new SearchViewHolder(binding);
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setClickListener(ClickListener<SearchAsset> clickListener) {
        this.clickListener = clickListener;
    }
}
