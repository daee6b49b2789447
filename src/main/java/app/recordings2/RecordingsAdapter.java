/*
 * Shows recordings as list rows with a title, channel name and logo, a thumbnail, and either a
 * group's recording count or a single recording's date, time, duration, lock and playback
 * progress. A normal click goes to the click listener unless selection mode is on. In selection
 * mode a click toggles the row's selection, and a long click toggles it in any mode. Selection is
 * kept per position, reapplied on every bind and reported to the selection listener. The click and
 * selection listeners are used without null checks, so both must be set before rows can be
 * clicked.
 */
package app.recordings2;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.widget.list.BaseListAdapter;
import adapter.SelectionListener;

import app.repository.ChannelRepository;

import app.ui.binding.SvodAssetRecordingBinding;

import app.ui2.ChannelRestrictions;
import app.ui2.ProgramStateHelper;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.recordings.Recording;
import com.soldetor.ott.android.library.main.model.recordings.RecordingType;

import epg.guide.ClickListener;

import glide.GlideAccess;

import app.image.ImageResolver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import nl.caiway.R;

public class RecordingsAdapter extends BaseListAdapter<Recording, RecordingViewHolder> {
    private final ImageResolver imageUrlProvider;
    private final ProgramStateHelper resourcesProvider;
    private final ChannelRepository channelRepository;
    private final RequestListenerProvider logoProvider;
    private final ChannelRestrictions channelVisibility;
    private final boolean showChannel;
    private final ResourceProvider strings;
    /**
     * Resource values are read once here so that each bind can reuse them without further lookups.
     */
    final int thumbnailMarginStart;
    final int iconGroupMarginStart;
    final String recordingsLabel;
    final String durationFormat;

    final int imageWidth;
    final String unknownChannelLabel;

    /**
     * Holds the selection state keyed by adapter position. A position that was never stored reads
     * as false, so it counts as unselected.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();

    private ClickListener<Recording> clickListener;
    private SelectionListener<Recording> selectionListener;
    private boolean selectionMode = false;

    /**
     * This list is public and may be replaced from outside. A null or empty list just means no row
     * shows progress.
     */
    public List<PlayPosition> playPositions = new ArrayList<>();

    private boolean loading = false;

    private boolean showProgress;

    public RecordingsAdapter(ImageResolver imageUrlProvider, ProgramStateHelper resourcesProvider, ChannelRepository channelRepository, RequestListenerProvider logoProvider, ChannelRestrictions channelVisibility, boolean showChannel, ResourceProvider strings) {
        this.imageUrlProvider = imageUrlProvider;
        this.resourcesProvider = resourcesProvider;
        this.channelRepository = channelRepository;
        this.logoProvider = logoProvider;
        this.channelVisibility = channelVisibility;
        this.showChannel = showChannel;
        this.strings = strings;
        thumbnailMarginStart = strings.getDimensionPixelSize(R.dimen.margin_start_thumbnail);
        iconGroupMarginStart = strings.getDimensionPixelSize(R.dimen.margin_start_icon_group);
        recordingsLabel = strings.getString(R.string.recordings);
        durationFormat = strings.getString(R.string.program_details_duration);
        imageWidth = strings.getDimensionPixelSize(R.dimen.recording_image_width);
        unknownChannelLabel = strings.getString(R.string.unknown_channel_short);
    }

    /**
     * Toggles the flag stored under the position captured at bind time. It then writes that result
     * under the holder's current adapter position as well, so both keys agree if the row has moved
     * since binding.
     */
    private void onItemClick(int pos, Recording asset, RecordingViewHolder holder, View view) {
        if (!isSelectionMode()) {
            // select new item
            clickListener.onClick(pos, asset);
        } else {
            // mark item selected by saving pos in sparse boolean array
            if (!selectedItems.get(pos)) {
                selectedItems.put(pos, true);
            } else {
                selectedItems.put(pos, false);
            }

            if (selectedItems.get(pos)) {
                // highlight selected item
                selectedItems.put(holder.getAdapterPosition(), true);
                setItemSelected(holder, true);
            } else {
                selectedItems.put(holder.getAdapterPosition(), false);
                setItemSelected(holder, false);
            }
            // handle UI
            selectionListener.onSelectionChanged(pos, asset);
        }
    }

    /**
     * Toggles selection the same way as a click in selection mode, but it does not check or turn
     * on selection mode. Returning true consumes the long press, so the regular click listener
     * does not also fire.
     */
    private boolean onItemLongClick(int pos, RecordingViewHolder holder, Recording asset, View view) {
        // mark item selected by saving pos in sparse boolean array
        if (!selectedItems.get(pos)) {
            selectedItems.put(pos, true);
        } else {
            selectedItems.put(pos, false);
        }

        if (selectedItems.get(pos)) {
            // highlight selected item
            selectedItems.put(holder.getAdapterPosition(), true);
            setItemSelected(holder, true);
        } else {
            selectedItems.put(holder.getAdapterPosition(), false);
            setItemSelected(holder, false);
        }
        // handle UI
        selectionListener.onSelectionChanged(pos, asset);
        return true;
    }

    /**
     * Leaves selection mode unchanged. The full rebind clears every highlight, because each bind
     * now reads false for all positions.
     */
    public void clearSelection() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Searches the list from the start and returns the first entry whose id matches. The value is
     * used as seconds: a match at 600 for a one-hour recording later becomes 16%. It returns 0
     * when nothing matches, which hides the progress bar.
     */
    public double getPlaybackPosition(String recordingId) {
        if (playPositions == null || playPositions.isEmpty()) {
            return 0;
        }

        for (PlayPosition next : playPositions) {
            if (next.getId().equals(recordingId)) {
                return next.getPosition();
            }
        }
        return 0;
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public void onBindViewHolder(final RecordingViewHolder holder, final int position) {
        Recording recording = getItem(position);
        // The channel may be null. The name then falls back to the unknown-channel label and the
        // logo to the placeholder.
        Channel channel = channelRepository.getChannelById(recording.channelID);

        // Recording title
        holder.binding.titleText.setText(recording.title());

        // Channel name
        if (holder.binding.channelText != null) {
            holder.binding.channelText.setText(channel != null ? channel.name : unknownChannelLabel);
        }

        // Channel logo
        if (holder.binding.channelLogo != null) {
            // The logo is requested only when the provider allows it for this channel. Otherwise
            // the placeholder is set explicitly, so a reused view does not keep another channel's
            // logo.
            if (channel != null && logoProvider.shouldRequest(channel.ID)) {
                GlideAccess.getRequests(holder.itemView.getContext())
                        .load(imageUrlProvider.logos().resolve(channel.images))
                        .placeholder(R.drawable.placeholder_channellogo)
                        .centerCrop()
                        .listener(logoProvider.createListener(channel.getID()))
                        .into(holder.binding.channelLogo);
            } else {
                holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            }
        }

        // Reset backgroundColor
        holder.itemView.setBackgroundColor(0);

        // Reset progress
        holder.binding.playbackProgress.setVisibility(View.GONE);

        // Images
        GlideAccess.getRequests(holder.binding.svodImage)
                .load(imageUrlProvider.resize(imageUrlProvider.getImageUrlBuilder().findUrlString(recording.images), imageWidth))
                .placeholder(R.drawable.placeholder_type_b)
                .centerCrop()
                .into(holder.binding.svodImage);


        // Groups show a count instead of a time. They never show a lock or a progress bar, because
        // the bar stays GONE from the reset above.
        final boolean isGroup = recording.type == RecordingType.GROUP;
        if (isGroup) {
            // For example, a count of 3 gives "3 " followed by the quantity string chosen for 3,
            // with the whole text lowercased. The English locale keeps the digits Western.
            int count = recording.numberOfRecordings;

            // Show the group's icon
            holder.binding.iconGroup.setVisibility(View.VISIBLE);

            // Always hide the lock for a group
            holder.binding.lockedView.setVisibility(View.INVISIBLE);

            // Format the "details label" of the group to show the number of recordings in the group
            holder.binding.detailsText.setText(
                    String.format(
                            Locale.ENGLISH,
                            "%d %s",
                            count,
                            holder.itemView.getContext().getResources().getQuantityString(R.plurals.number_recordings, count)).toLowerCase()
            );
        } else {
            // Single recordings hide the group icon. The lock is shown only when the channel
            // restrictions say this channel cannot be watched.
            holder.binding.iconGroup.setVisibility(View.GONE);

            // Don't show the lock when the channel doesn't have to be locked
            holder.binding.lockedView.setVisibility(channelVisibility.canWatch(recording.channelID) ? View.INVISIBLE : View.VISIBLE);

            // Subtitle detailsText: Date, time and duration
            holder.binding.detailsText.setText(TimeFormatter.capitalize(String.format(
                    "%s. %s - %s",
                    TimeFormatter.formatDay(recording.start()),
                    TimeFormatter.formatTime(recording.start()),
                    String.format(durationFormat, TimeFormatter.formatDuration(recording.durationMs()))
            )));

            // The position is in seconds and the duration is converted from milliseconds to
            // seconds. For example, 900 s of a 1,800,000 ms recording is 900 × 100 / 1800 = 50,
            // and the int cast truncates any fraction.
            double progress = getPlaybackPosition(recording.getID());
            if (progress > 0) {
                holder.binding.playbackProgress.setVisibility(View.VISIBLE);
                progress = (progress * 100) / TimeUnit.MILLISECONDS.toSeconds(recording.durationMs());
                holder.binding.playbackProgress.setProgress((int) progress);
            } else {
                // INVISIBLE keeps the bar's space in the layout, unlike the GONE used during the
                // reset and for groups.
                holder.binding.playbackProgress.setVisibility(View.INVISIBLE);
            }
        }

        // Set on click listeners that will handle every separate click
        holder.itemView.setOnClickListener((view) -> {
            // The lambdas capture the position and recording from this bind. A later click
            // therefore uses those values even if the data has changed without a rebind.
            onItemClick(position, recording, holder, view);
        });
        holder.itemView.setOnLongClickListener((v) -> {
            return onItemLongClick(position, holder, recording, v);
        });

        // Holders are recycled, so the highlight must be set in both directions on every bind.
        // Otherwise a stale highlight would remain.
        if (selectedItems.get(position)) {
            // highlight selected item
            setItemSelected(holder, true);

        } else {
            setItemSelected(holder, false);
        }
    }

    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The row is inflated without attaching it to the parent, because the list attaches the
        // view itself.
        return new RecordingViewHolder(SvodAssetRecordingBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));

    }


    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a recycled holder is only reused for the same
        // position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // The item id equals the position, so ids change whenever items shift.
        return position;
    }

    /**
     * A selected row shows the check icon and overlay and fades its title, details and group icon
     * to half opacity. Deselecting restores full opacity and hides both views.
     */
    public void setItemSelected(RecordingViewHolder holder, boolean selected) {
        if (selected) {
            holder.binding.iconAssetSelected.setVisibility(View.VISIBLE);
            holder.binding.overlayImage.setVisibility(View.VISIBLE);
            holder.binding.titleText.setAlpha(0.5f);
            holder.binding.detailsText.setAlpha(0.5f);
            holder.binding.iconGroup.setAlpha(0.5f);

        } else {
            holder.binding.iconAssetSelected.setVisibility(View.INVISIBLE);
            holder.binding.overlayImage.setVisibility(View.INVISIBLE);
            holder.binding.titleText.setAlpha(1.0f);
            holder.binding.detailsText.setAlpha(1.0f);
            holder.binding.iconGroup.setAlpha(1.0f);
        }
    }

    /**
     * Only onItemClick reads this flag. Long clicks toggle selection regardless of its value.
     */
    public void setSelectionMode(boolean flag) {
        this.selectionMode = flag;
    }

    public void setClickListener(ClickListener<Recording> listener) {
        this.clickListener = listener;
    }

    public void setSelectionListener(SelectionListener<Recording> listener) {
        this.selectionListener = listener;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

}
