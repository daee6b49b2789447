/*
 * Binds a list of recordings to rows that show artwork, title, channel name and logo, day, time
 * and duration, a lock overlay and how far each recording has been watched. onBindViewHolder looks
 * up each row's channel in the repository, loads images through Glide, reads the watched position
 * from playPositions, and attaches tap and long-press handlers. Selection state is kept in
 * selectedItems and is toggled by a long press, or by a tap while selection mode is on;
 * setSelected then shows that state on the row. Outside selection mode a tap goes to the item
 * click listener, so both listeners must be set before rows are touched.
 */
package app.recordings;

import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.repository.ChannelRepository;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.play.PlayPosition;
import com.soldetor.ott.android.library.main.model.recordings.Recording;

import app.ui.binding.SvodAssetRecordingBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import epg.guide.ClickListener;

import glide.GlideAccess;

import nl.caiway.R;

import app.ui2.ChannelRestrictions;
import app.ui2.RequestListenerProvider;
import app.ui2.ResourceProvider;
import app.ui2.TimeFormatter;

import app.image.ImageResolver;

import app.widget.list.BaseListAdapter;
import adapter.SelectionListener;

public class RecordingsAdapter extends BaseListAdapter<Recording, RecordingViewHolder> {

    final String durationLabel;
    final int thumbnailMargin;
    final int imageWidth;
    final String unknownChannelName;

    /**
     * Keyed by int; SparseBooleanArray.get returns false for keys never stored, so an untouched
     * row counts as unselected.
     */
    private final SparseBooleanArray selectedItems = new SparseBooleanArray();
    private final ChannelRepository channelRepository;
    private final ImageResolver imageFactory;
    /**
     * Public, so callers can replace the whole list; a null or empty list makes every row read a
     * position of 0.
     */
    public List<PlayPosition> playPositions = new ArrayList<>();
    private final RequestListenerProvider channelLogoResolver;
    private final ChannelRestrictions dateFormatter;
    private final ResourceProvider stringResolver;
    private boolean showProgress;
    private ClickListener<Recording> itemClickListener;
    private SelectionListener<Recording> selectionListener;

    private boolean selectionMode = false;


    /**
     * Instantiates instance.
     */
    public RecordingsAdapter(ImageResolver imageFactory,
                             RequestListenerProvider channelLogoResolver,
                             ChannelRestrictions dateFormatter,
                             ChannelRepository channelRepository,
                             ResourceProvider stringResolver,
                             boolean showProgress) {
        this.imageFactory = imageFactory;
        this.channelLogoResolver = channelLogoResolver;
        this.dateFormatter = dateFormatter;
        this.channelRepository = channelRepository;
        this.stringResolver = stringResolver;
        this.showProgress = showProgress;
        // Dimensions and strings are resolved once here, so each bind reuses them instead of
        // asking the resource provider again.
        thumbnailMargin = stringResolver.getDimensionPixelSize(R.dimen.margin_start_thumbnail);
        imageWidth = stringResolver.getDimensionPixelSize(R.dimen.recording_image_width);
        unknownChannelName = stringResolver.getString(R.string.unknown_channel_short);
        durationLabel = stringResolver.getString(R.string.program_details_duration);
    }


    /**
     * Called when an item is clicked.
     */

    private void onItemClick( int position, Recording recording, RecordingViewHolder viewHolder, View view) {
        // Selection mode only changes what a tap does; a long press toggles selection whether or
        // not the mode is on.
        if (!isSelectionMode()) {
            itemClickListener.onClick(position, recording);
        } else {
            // Flips the stored flag for this position: an absent or false entry becomes true, and
            // a true entry becomes false.
            if (!selectedItems.get(position)) {
                selectedItems.put(position, true);
            } else {
                selectedItems.put(position, false);
            }
            // The new value is also written under the key from viewHolder.k(), and the row's
            // visuals are updated at once rather than waiting for a rebind.
            if (selectedItems.get(position)) {
                selectedItems.put(viewHolder.k(), true);
                setSelected(viewHolder, true);
            } else {
                selectedItems.put(viewHolder.k(), false);
                setSelected(viewHolder, false);
            }
            // The listener is told after every toggle, in both directions, so it can count or
            // collect the selected recordings itself.
            selectionListener.onSelectionChanged(position, recording);
        }
    }

    /**
     * Called when an item is long pressed.
     */

    private boolean onItemLongClick( int position, RecordingViewHolder viewHolder, Recording recording, View view) {

        if (!selectedItems.get(position)) {
            selectedItems.put(position, true);
        } else {
            selectedItems.put(position, false);
        }
        if (selectedItems.get(position)) {
            selectedItems.put(viewHolder.k(), true);
            setSelected(viewHolder, true);
        } else {
            selectedItems.put(viewHolder.k(), false);
            setSelected(viewHolder, false);
        }
        selectionListener.onSelectionChanged(position, recording);
        // Returning true consumes the long press, so Android does not also deliver a tap for the
        // same touch.
        return true;
    }

    /**
     * Clears all selected items.
     */
    public void clearSelection() {
        selectedItems.clear();
        // Rebinding every row sends it through the check at the end of onBindViewHolder, which now
        // finds no entry and shows the row unselected.
        notifyDataSetChanged();
    }

    /**
     * Returns the stored play position for the recording id, or 0.
     */
    public double getPositionFor(String id) {
        // Linear scan that returns the first entry with a matching id, so with duplicate ids the
        // earlier entry wins.
        if (playPositions != null && !playPositions.isEmpty()) {
            for (PlayPosition playPosition : playPositions) {
                if (playPosition.getId().equals(id)) {
                    return playPosition.getPosition();
                }
            }
        }
        return 0;
    }

    /**
     * Returns whether selection mode is active.
     */
    public boolean isSelectionMode() {
        return selectionMode;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positional, so an item's id changes when items before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a row's holder is only paired with rows of the
        // same position.
        return position;
    }

    @Override
    public void onBindViewHolder(final RecordingViewHolder holder, int position) {
        final Recording recording = getItem(position);

        // May return null; the channel text and logo below fall back to a placeholder in that
        // case.
        Channel channel = channelRepository.getChannelById(recording.channelID);

        // Reset on every bind because a holder can carry state from an earlier bind.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);

        GlideAccess.getRequests(holder.itemView.getContext())
                .load(imageFactory.resize(
                        imageFactory.getImageUrlBuilder()
                                .resolve(recording.images),
                        imageWidth)
                )
                .placeholder(R.drawable.placeholder_type_b)
                .centerCrop()
                .into(holder.binding.svodImage);

        // The lock overlay shows only when canWatch is false for the recording's channel.
        holder.binding.lockedView.setVisibility(dateFormatter.canWatch(recording.channelID)
                ? View.INVISIBLE
                : View.VISIBLE);

        holder.binding.titleText.setText(recording.getTitle());
        TextView channelText = holder.binding.channelText;
        if (channelText != null) {
            channelText.setText(channel != null
                    ? channel.name
                    : unknownChannelName);
        }
        if (holder.binding.channelLogo != null) {
            // The logo is fetched only when the resolver allows a request for this channel;
            // otherwise the placeholder drawable is set directly, so a reused holder never keeps
            // an old logo.
            if (channel != null && channelLogoResolver.shouldRequest(channel.ID)) {
                GlideAccess.getRequests(holder.itemView.getContext())
                        .load(imageFactory.logos()
                                .resolve(channel.images))
                        .placeholder(R.drawable.placeholder_channellogo)
                        .centerCrop()
                        .listener(channelLogoResolver.createListener(channel.getID()))
                        .into(holder.binding.channelLogo);
            } else {
                holder.binding.channelLogo.setImageResource(R.drawable.placeholder_channellogo);
            }
        }
        // durationLabel is itself a format string that receives the formatted duration, and
        // capitalize is applied to the whole joined text.
        holder.binding.detailsText.setText(TimeFormatter.capitalize(String.format("%s. %s - %s",
                TimeFormatter.formatDay(recording.start()),
                TimeFormatter.formatTime(recording.start()),
                String.format(durationLabel, TimeFormatter.formatDuration(recording.durationMs())))));

        double positionPlayed = getPositionFor(recording.getID());

        if (positionPlayed > 0) {
            holder.binding.playbackProgress.setVisibility(View.VISIBLE);
            // The watched position is compared with the duration in seconds; for example, 900
            // watched of 3,600,000 ms gives 900 * 100 / 3600 = 25 percent.
            double progress = (positionPlayed * 100) / TimeUnit.MILLISECONDS.toSeconds(recording.durationMs());
            holder.binding.playbackProgress.setProgress((int) (progress));
        } else {
            holder.binding.playbackProgress.setVisibility(View.INVISIBLE);
        }
        // Adding click listener to the view
        holder.itemView.setOnClickListener(view -> onItemClick(position, recording, holder, view));
        // The lambdas capture the position at bind time, and each toggle goes through onItemClick
        // or onItemLongClick with this holder.
        holder.itemView.setOnLongClickListener(view -> onItemLongClick(position, holder, recording, view));

        // Restores the row's selected look from stored state, since a reused holder may still show
        // another row's selection.
        if (selectedItems.get(position)) {
            setSelected(holder, true);
        } else {
            setSelected(holder, false);
        }
    }

    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SvodAssetRecordingBinding binding = SvodAssetRecordingBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RecordingViewHolder(binding);
    }

    public void setSelected(RecordingViewHolder holder, boolean selected) {

        // Both branches set the same four views, so calling this with either value fully
        // overwrites the previous look.
        if (selected) {
            holder.binding.iconAssetSelected.setVisibility(View.VISIBLE);
            holder.binding.overlayImage.setVisibility(View.VISIBLE);
            holder.binding.titleText.setAlpha(0.5f);
            holder.binding.detailsText.setAlpha(0.5f);
        } else {
            holder.binding.iconAssetSelected.setVisibility(View.INVISIBLE);
            holder.binding.overlayImage.setVisibility(View.INVISIBLE);
            holder.binding.titleText.setAlpha(1.0f);
            holder.binding.detailsText.setAlpha(1.0f);
        }
    }

    public void setSelectionMode(boolean selectionModeActive) {
        // Only switches how taps are handled; it neither clears selectedItems nor rebinds rows.
        this.selectionMode = selectionModeActive;
    }

    public void setItemClickListener(ClickListener<Recording> listener) {
        // Required before any tap outside selection mode, since onItemClick calls it without a
        // check.
        this.itemClickListener = listener;
    }

    public void setSelectionListener(SelectionListener<Recording> selectionListener) {
        // Required before any long press or any tap in selection mode, since both call it without
        // a check.
        this.selectionListener = selectionListener;
    }

    public void setShowProgress(boolean recording) {
        this.showProgress = recording;
    }
}
