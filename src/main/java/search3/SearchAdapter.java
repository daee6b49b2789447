/*
 * Binds search results into rows showing a poster, title, channel logo, lock marker, time line and
 * playback bar. The fragment hands the adapter its items and replaces the public playPositions
 * list as positions arrive, and each bind looks up the asset's position in that list to draw
 * progress. Channel data is fetched from the repository for each row and drives both the logo
 * choice and the lock check against the restriction rules. Clicks go to the listener given to
 * setListener, which must be set before a row is tapped.
 */
package search3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.repository.ChannelRepository;

import app.ui.binding.SvodAssetDBinding;

import app.ui2.ChannelRestrictions;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import nl.soldetor.delta.model.SearchAsset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import epg.guide.ClickListener;

import glide.GlideAccess;

import app.image.ImageResolver;

import java.util.ArrayList;
import java.util.List;

import nl.caiway.R;

import app.widget.list.BaseListAdapter;

public class SearchAdapter extends BaseListAdapter<SearchAsset, SearchViewHolder> {

    private ClickListener<SearchAsset> listener;

    private final ImageResolver imageUrlProvider;
    private final ChannelRepository channelRepository;
    private final ChannelRestrictions channelFilter;
    private final RequestListenerProvider logoProvider;
    private final boolean isGrouped;
    private final ResourceProvider resources;
    /**
     * The owner replaces this list by assignment; getPlayPosition treats a null or empty list as
     * no progress for every row.
     */
    public List<PlayPosition> playPositions = new ArrayList<>();

    private final String episodesLabel;
    private final String durationFormat;

    /**
     * Target pixel size given to the resizer for the poster URL, read once from resources.
     */
    private final int imageSize;
    private boolean loaded = false;

    public SearchAdapter(ImageResolver imageUrlProvider,
                         ChannelRepository channelRepository,
                         ChannelRestrictions channelFilter,
                         RequestListenerProvider logoProvider,
                         boolean isGrouped,
                         ResourceProvider resources) {
        this.imageUrlProvider = imageUrlProvider;
        this.channelRepository = channelRepository;
        this.channelFilter = channelFilter;
        this.logoProvider = logoProvider;
        this.isGrouped = isGrouped;
        this.resources = resources;
        // Lower-cased once so that group rows read like "12 episodes".
        this.episodesLabel = resources.getString(R.string.episodes).toLowerCase();
        this.durationFormat = resources.getString(R.string.program_details_duration_long);
        this.imageSize = resources.getDimensionPixelSize(R.dimen.image_size_big);
    }


    /**
     * Linear scan that returns the first entry whose ID equals the asset ID; no list, an empty
     * list or no match all give 0, which hides the progress bar.
     */
    private double getPlayPosition(String id) {
        if (playPositions == null || playPositions.isEmpty()) {
            return 0;
        }

        for (final PlayPosition playPosition : playPositions) {
            if (playPosition.getId().equals(id)) {
                return playPosition.getPosition();
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(final SearchViewHolder holder, final int position) {
        final SearchAsset svodAsset = getItem(position);
        // Reset first because holders are recycled; the non-group branch below sets it again.
        holder.binding.playbackProgress.setVisibility(View.GONE);

        GlideAccess.getRequests(holder.itemView.getContext())
                .load(imageUrlProvider.resize(imageUrlProvider.getImageUrlBuilder().findUrlString(svodAsset.getImages()), imageSize))
                .placeholder(R.drawable.placeholder_type_d)
                .centerCrop()
                .into(holder.binding.svodImage);

        Channel channel = channelRepository.getChannelById(svodAsset.getBroadcastChannelID());
        // Boolean.valueOf is true only for the text "true" in any case, so a missing stbOnly entry
        // counts as false. Such channels never load their real logo; when a request is allowed,
        // the placeholder itself is loaded so the listener still fires for that channel ID.
        if (channel != null && Boolean.valueOf((String) channel.getAdditionalInformation().get("stbOnly"))) {
            if (!logoProvider.shouldRequest(channel.ID)) {
                holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            } else {
                GlideAccess.getRequests(holder.itemView.getContext())
                        .load(R.drawable.placeholder_channellogo)
                        .placeholder(R.drawable.placeholder_channellogo)
                        .centerCrop()
                        .listener(logoProvider.createListener(channel.getID()))
                        .into(holder.binding.channelLogo);
            }
        } else if (channel != null && logoProvider.shouldRequest(channel.ID)) {
            GlideAccess.getRequests(holder.itemView.getContext())
                    .load(imageUrlProvider.logos().resolve(channel.images))
                    .placeholder(R.drawable.placeholder_channellogo)
                    .centerCrop()
                    .listener(logoProvider.createListener(channel.getID()))
                    .into(holder.binding.channelLogo);

        } else {
            // Unknown channels, and channels whose request is not allowed, show the static
            // placeholder.
            holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
        }

        // The lock stays hidden for groups, for channels the viewer can watch, and for assets
        // whose channel the repository does not know; only a known, restricted channel shows it.
        if (svodAsset.getType() == AssetType.GROUP || channelFilter.canWatch(channel) || channelRepository.getChannelById(svodAsset.getBroadcastChannelID()) == null) {
            holder.binding.lockedView.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.lockedView.setVisibility(View.VISIBLE);
        }

        holder.binding.titleText.setText(svodAsset.getTitle());

        if (svodAsset.getType() == AssetType.GROUP) {
            holder.binding.groupIcon.setVisibility(View.VISIBLE);
            // Group rows show an episode count instead of a broadcast time and skip the progress
            // bar entirely.
            holder.binding.timeText.setText(String.format("%s %s", svodAsset.getTotalNumberOfEpisodes(), episodesLabel));
        } else {
            holder.binding.groupIcon.setVisibility(View.GONE);
            // A broadcast date of 0 clears the line; otherwise the duration is multiplied by 1000
            // before formatting, so 90 becomes 90000.
            holder.binding.timeText.setText(svodAsset.getBroadcastDate() == 0
                    ? null
                    : String.format("%s, %s - %s",
                    TimeFormatter.formatDate(svodAsset.getBroadcastDate()),
                    TimeFormatter.formatTime(svodAsset.getBroadcastDate()),
                    String.format(durationFormat, TimeFormatter.formatDuration(svodAsset.getDuration() * 1000))
            ));

            double position1 = getPlayPosition(svodAsset.getID());
            if (position1 > 0) {
                holder.binding.playbackProgress.setVisibility(View.VISIBLE);
                // Percent watched, truncated by the int cast: position 300 against duration 1200
                // gives 25.
                double progress = (position1 * 100) / svodAsset.getDuration();
                holder.binding.playbackProgress.setProgress((int) progress);
            } else {
                // INVISIBLE, unlike the GONE reset above, keeps the bar's space in the layout.
                holder.binding.playbackProgress.setVisibility(View.INVISIBLE);
            }
        }

        // The position captured here is the one at bind time and is passed to the listener
        // unchanged.
        holder.itemView.setOnClickListener(v -> onItemClick(position, svodAsset, v));
    }

    public void setListener(ClickListener<SearchAsset> listener) {
        this.listener = listener;
    }

    private void onItemClick(int position, SearchAsset svodAsset, View sharedImage) {
        listener.onClick(position, svodAsset);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because the RecyclerView attaches each row itself.
        SvodAssetDBinding binding = SvodAssetDBinding.inflate(inflater, parent, false);
        return new SearchViewHolder(binding);
    }
}
