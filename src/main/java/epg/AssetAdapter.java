/*
 * Binds catch-up assets into list rows: lock overlay, title, artwork, channel text and logo, a
 * details line and resume progress. The constructor caches pixel sizes and labels; setChannel and
 * the public playPositions list are supplied from outside and read on every bind. Row clicks go to
 * the listener given to setClickListener, which must be set before a row is tapped.
 */
package epg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.SvodAssetCatchupBinding;
import app.ui2.ChannelRestrictions;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.vod.Asset;
import com.soldetor.ott.android.library.main.model.vod.AssetType;

import epg.guide.ClickListener;

import glide.GlideAccess;

import app.image.ImageResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nl.caiway.R;

import app.widget.list.BaseListAdapter;

public class AssetAdapter extends BaseListAdapter<Asset, AssetViewHolder> {

    final int thumbnailMarginStart;
    final int iconGroupMarginStart;
    final int svodAssetWidth;
    final String episodesLabel;
    final String durationLabel;

    private final boolean compact;
    /**
     * The owning screen replaces this list wholesale. It may be null, which getResumePosition
     * treats as no saved positions.
     */
    public List<PlayPosition> playPositions = new ArrayList<>();

    private final ImageResolver imageLoader;
    private final ChannelRestrictions channelPolicy;
    private final RequestListenerProvider logoResolver;
    private final ResourceProvider resources;

    /**
     * Used for lock checks on assets that have no broadcast channel of their own, and as the
     * source of the row's channel text and logo.
     */
    private Channel channel;
    private ClickListener<Asset> clickListener;

    public AssetAdapter(
      ImageResolver imageLoader,
      ChannelRestrictions channelPolicy,
      RequestListenerProvider logoResolver,
      boolean compact,
      ResourceProvider resources) {
        this.imageLoader = imageLoader;
        this.channelPolicy = channelPolicy;
        this.logoResolver = logoResolver;
        this.compact = compact;
        this.resources = resources;

        thumbnailMarginStart = resources.getDimensionPixelSize(R.dimen.margin_start_thumbnail);
        iconGroupMarginStart = resources.getDimensionPixelSize(R.dimen.margin_start_icon_group);
        svodAssetWidth = resources.getDimensionPixelSize(R.dimen.svod_asset_b_width);

        episodesLabel = resources.getString(R.string.episodes);
        durationLabel = resources.getString(R.string.program_details_duration);
    }

    private void onItemClick(int position, Asset asset, View view) {
        clickListener.onClick(position, asset);
    }

    /**
     * Scans the list and returns the first entry whose ID matches. A null or empty list, or no
     * match, yields 0, which keeps the progress bar hidden.
     */
    public double getResumePosition(String id) {
        if (playPositions == null || playPositions.isEmpty())
            return 0;

        for (PlayPosition p : playPositions) {
            if (p.getId().equals(id)) {
                return p.getPosition();
            }
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(AssetViewHolder holder, int position) {
        Asset item = getItem(position);
        // An asset's own broadcast channel takes precedence over the adapter's channel. INVISIBLE
        // keeps the overlay's layout space when access is allowed.
        if (item.broadcastChannelID != null) {
            holder.binding.lockedView.setVisibility(channelPolicy.canWatch(item.broadcastChannelID) ? View.INVISIBLE : View.VISIBLE);
        } else
            holder.binding.lockedView.setVisibility(channelPolicy.canWatch(channel) ? View.INVISIBLE : View.VISIBLE);

        holder.binding.titleText.setText(item.title);

        boolean isGroup = item.type == AssetType.GROUP;
        // This is reset first because holders are recycled, and an earlier program row may have
        // left the bar visible.
        holder.binding.playbackProgress.setVisibility(View.INVISIBLE);
        holder.binding.iconGroup.setVisibility(isGroup ? View.VISIBLE : View.GONE);

        // Loads the fallback image URL, resized to the cached row width, and shows a placeholder
        // until the image arrives.
        GlideAccess.getRequests(holder.itemView.getContext())
          .load(imageLoader.resize(imageLoader.getImageUrlBuilder().findFallbackUrl(item.images), svodAssetWidth))
          .placeholder(R.drawable.placeholder_type_b)
          .dontAnimate()
          .into(holder.binding.svodImage);
        // The null checks allow bindings that lack the channel text or logo view.
        if (holder.binding.channelText != null)
            holder.binding.channelText.setText(channel.name);
        if (holder.binding.channelLogo != null) {
            // A logo is fetched only when the channel is known and the resolver allows it.
            // Otherwise the placeholder is set explicitly, so a recycled row drops its old logo.
            if (channel != null && logoResolver.shouldRequest(channel.ID)) {
                GlideAccess.getRequests(holder.itemView.getContext())
                  .load(imageLoader.logos().resolve(channel.images))
                  .placeholder(R.drawable.placeholder_channellogo)
                  .dontAnimate()
                  .listener(logoResolver.createListener(channel.getID()))
                  .into(holder.binding.channelLogo);
            } else {
                holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            }
        }
        if (isGroup) {
            // Group rows show an episode count: 12 with the label Episodes gives "12 episodes",
            // since the whole string is lowercased.
            holder.binding.detailsText.setText(String.format(Locale.ENGLISH, "%d %s", item.numberOfEpisodes, episodesLabel).toLowerCase());
        } else {
            // Program rows get day, time and the duration filled into the duration label format,
            // joined as "day. time - duration" and then capitalized.
            holder.binding.detailsText.setText(
              TimeFormatter.capitalize(
                    String.format("%s. %s - %s",
                      TimeFormatter.formatDay(item.broadcastDate),
                      TimeFormatter.formatTime(item.broadcastDate),
                      String.format(durationLabel, TimeFormatter.formatDuration(item.durationMs())))
                ));

            double playPosition = getResumePosition(item.getID());
            if (playPosition > 0) {
                holder.binding.playbackProgress.setVisibility(View.VISIBLE);
                // Expresses the resume position as a percentage of duration: position 30 of
                // duration 120 gives 25, truncated to int for the bar.
                double value = playPosition * 100 / item.getDuration();
                holder.binding.playbackProgress.setProgress((int) value);
            } else
                holder.binding.playbackProgress.setVisibility(View.INVISIBLE);
        }
        // Position and item are captured at bind time, so a click reports the values from this
        // holder's last bind.
        holder.itemView.setOnClickListener((view) -> onItemClick(position, item, view));
    }

    @Override
    public AssetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssetViewHolder(SvodAssetCatchupBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setClickListener(ClickListener<Asset> clickListener) {
        this.clickListener = clickListener;
    }
}
