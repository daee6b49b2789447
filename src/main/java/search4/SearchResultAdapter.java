/*
 * Binds search results into list rows: each SearchAsset becomes one row built from the
 * SvodAssetCatchupBinding layout, showing a title, artwork, channel name and logo, a lock overlay
 * and a details line. The constructor reads pixel sizes and the duration format once, and
 * onBindViewHolder then looks up the asset's channel, loads images through Glide and picks the
 * details text by whether the asset is a group. The owner must call setSearchType and setListener
 * before rows are bound or tapped, because group rows read the type in a switch and taps go
 * straight to the listener.
 */
package search4;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.repository.ChannelRepository;

import app.ui.binding.SvodAssetCatchupBinding;

import search2.SearchViewHolder;

import app.ui2.ChannelRestrictions;
import app.ui2.ContentType;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import nl.soldetor.delta.model.SearchAsset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import epg.guide.ClickListener;

import glide.GlideAccess;
import glide.GlideRequests;

import java.util.Locale;

import nl.caiway.R;

import app.image.ImageResolver;

import app.widget.list.BaseListAdapter;

public class SearchResultAdapter extends BaseListAdapter<SearchAsset, SearchViewHolder> {

    private final ImageResolver imageLoader;
    private final ChannelRepository channelProvider;
    private ClickListener<SearchAsset> listener;
    private final ChannelRestrictions channelRestrictions;
    private final RequestListenerProvider channelLogos;
    private final boolean isCompact;
    private final ResourceProvider resourceProvider;
    private final int marginStartThumbnail;
    private final int marginStartIconGroup;
    private final int svodAssetWidth;
    final String durationFormat;
    /**
     * Set through setSearchType; decides which episode count a group row shows.
     */
    ContentType type;

    public SearchResultAdapter(
            ImageResolver imageLoader,
            ChannelRepository channelProvider,
            ChannelRestrictions channelRestrictions,
            RequestListenerProvider channelLogos,
            boolean isCompact,
            ResourceProvider resourceProvider
    ) {
        this.imageLoader = imageLoader;
        this.channelProvider = channelProvider;
        this.channelRestrictions = channelRestrictions;
        this.channelLogos = channelLogos;
        this.isCompact = isCompact;
        this.resourceProvider = resourceProvider;
        // Sizes are resolved to pixels once here rather than on every bind; svodAssetWidth is the
        // width each artwork URL is resized to.
        marginStartThumbnail = resourceProvider.getDimensionPixelSize(R.dimen.margin_start_thumbnail);
        marginStartIconGroup = resourceProvider.getDimensionPixelSize(R.dimen.margin_start_icon_group);
        svodAssetWidth = resourceProvider.getDimensionPixelSize(R.dimen.svod_asset_b_width);
        // Used as a format string that receives the already formatted duration as its argument.
        durationFormat = resourceProvider.getString(R.string.program_details_duration);
    }

    private void onItemClick(int position, SearchAsset item, View view) {
        listener.onClick(position, item);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored; attachToParent is false because
        // RecyclerView attaches the row itself.
        return new SearchViewHolder(SvodAssetCatchupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        SearchAsset item = getItem(position);
        // The lookup result may be null, and each channel-dependent view below has a branch for
        // that case.
        Channel channel = channelProvider.getChannelById(item.channelID());

        if(item.getBroadcastChannelID() != null){
            // The lock overlay appears whenever the restrictions say the channel cannot be
            // watched; INVISIBLE rather than GONE keeps its space in the layout.
            holder.binding.lockedView.setVisibility(channelRestrictions.canWatch(channel)  ? View.INVISIBLE : View.VISIBLE);
        }else{
            holder.binding.lockedView.setVisibility(channelRestrictions.canWatch(channel)  ? View.INVISIBLE : View.VISIBLE);
        }

        holder.binding.titleText.setText(item.getTitle());
        boolean isGroup = item.getType() == AssetType.GROUP;

        // Progress starts INVISIBLE, so group rows keep its space; non-group rows later collapse
        // it to GONE.
        holder.binding.playbackProgress.setVisibility(View.INVISIBLE);
        holder.binding.iconGroup.setVisibility(isGroup ? View.VISIBLE : View.GONE);

        GlideRequests glide = GlideAccess.getRequests(holder.itemView.getContext());
        // The URL is picked from the asset's images and resized to the row width, with a
        // placeholder shown while loading and the result center-cropped.
        glide.load(imageLoader.resize(imageLoader.getImageUrlBuilder().findUrlString(item.getImages()), svodAssetWidth)).placeholder(R.drawable.placeholder_type_b).centerCrop().into(holder.binding.svodImage);

        if (channel != null) {
            // These views can be absent from some layout variants, so their binding fields may be
            // null and are checked before use.
            if(holder.binding.channelText != null){
                holder.binding.channelText.setText(channel.name);
            }
            if (holder.binding.channelLogo != null) {
                // Logos are only fetched when the provider allows a request for this channel id;
                // the attached listener reports the load result back per channel, and otherwise
                // the placeholder is shown.
                if (channelLogos.shouldRequest(channel.ID)) {
                    GlideAccess.getRequests(holder.itemView.getContext())
                            .load(imageLoader.logos().resolve(channel.images))
                            .placeholder(R.drawable.placeholder_channellogo)
                            .centerCrop()
                            .listener(channelLogos.createListener(channel.getID()))
                            .into(holder.binding.channelLogo);
                } else {
                    holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
                }
            }
        } else {
            // Rows are recycled, so without a channel the name and logo are reset here; otherwise
            // a previous row's channel would still show.
            if(holder.binding.channelText != null){
                holder.binding.channelText.setText("");
            }
            if (holder.binding.channelLogo != null) {
                holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            }
        }

        if(isGroup){
            Resources res = holder.itemView.getResources();
            // Only ALL, CATCHUP and NOW_LATER choose a count: the total, past or future episodes
            // respectively.
            switch (type) {
                case ALL:
                    // For example, with a count of 3 and a plural form of "Episodes", the text
                    // reads "3 episodes" after lowercasing; the English locale keeps the digits
                    // Western.
                    holder.binding.detailsText.setText(String.format(Locale.ENGLISH, "%d %s", item.getTotalNumberOfEpisodes(), res.getQuantityString(R.plurals.number_episodes, item.getTotalNumberOfEpisodes())).toLowerCase());
                    break;
                case CATCHUP:
                    holder.binding.detailsText.setText(String.format(Locale.ENGLISH, "%d %s", item.getNumberOfEpisodes(), res.getQuantityString(R.plurals.number_episodes, item.getNumberOfEpisodes())).toLowerCase());
                    break;
                case NOW_LATER:
                    holder.binding.detailsText.setText(String.format(Locale.ENGLISH, "%d %s", item.getFutureNumberOfEpisodes(), res.getQuantityString(R.plurals.number_episodes, item.getFutureNumberOfEpisodes())).toLowerCase());
                    break;
            }
        }else{
            // Non-group rows show the broadcast day, a period, the start time, a dash and the
            // formatted duration, and the whole string is passed through TimeFormatter.capitalize.
            holder.binding.detailsText.setText(TimeFormatter.capitalize(String.format("%s. %s - %s",
                    TimeFormatter.formatDay(item.getBroadcastDate()),
                    TimeFormatter.formatTime(item.getBroadcastDate()),
                    String.format(durationFormat, TimeFormatter.formatDuration(item.durationMs()))
            )));
            holder.binding.playbackProgress.setVisibility(View.GONE);
        }

        // The lambda captures the position and item as they were at bind time.
        holder.itemView.setOnClickListener(v -> onItemClick(position, item, v));
    }

    public void setSearchType(ContentType searchType) {
        this.type = searchType;
    }

    public void setListener(ClickListener<SearchAsset> listener) {
        this.listener = listener;
    }
}
