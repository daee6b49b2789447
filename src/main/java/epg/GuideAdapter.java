/*
 * Feeds a RecyclerView with nested vertical lists, one ChannelRowState per channel. Each row holds
 * a ChannelGuideAdapter, which every column showing that channel shares. Programme lists are
 * cached per channel id in programs. requested and loading track the asks made through the channel
 * listener. setChannelPrograms fills the cache and scrolls the bound column. setChannels must come
 * before any binding, since getItemCount is 0 while there are no rows. setDate with another day
 * empties the cache and passes the day to the guide repository. Binding stores the column's layout
 * manager on its row so that a later answer can scroll it.
 */
package epg;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.player.clock.Clock;
import app.repository.GuideRepository;
import app.ui2.AccessChecker;
import app.ui2.ChannelRestrictions;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import epg.guide.ChannelGuideAdapter;
import epg.guide.ChannelRowState;
import epg.guide.ClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import nl.soldetor.delta.model.ChannelEpg;

import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * The programme guide's grid: a column per channel, each the list of the channel's programmes of the
 * chosen day, scrolled to the programme on now when the day is today. The columns go round: position p
 * shows channel p % count, and the grid starts in the middle ({@link #MIDDLE}), as the channel picker
 * counts. A column whose programmes are not there asks the channel listener for them; they come back
 * through {@link #setChannelPrograms}.
 */
public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ColumnHolder> {

    /** The position in the middle of the grid, where it starts. */
    public static final int MIDDLE = Integer.MAX_VALUE / 2;

    /**
     * Given the date after every setDate, whether or not the day changed.
     */
    public interface DateListener {
        void showDate(ZonedDateTime date);
    }

    public interface ChannelListener {
        /** Asks for the channel's programmes of the day; false when they can't be asked for now. */
        boolean onChannelClicked(Channel channel);
    }

    private final ProgramStateHelper stateHelper;
    private final ProgramPolicy programPolicy;
    private final ChannelRestrictions channelRestrictions;
    private final AccessChecker accessChecker;
    private final GuideRepository guideRepository;
    private final Clock clock;

    /**
     * One row per channel, in channel-list order, so index i is channel i.
     */
    private final List<ChannelRowState> rows = new ArrayList<>();
    /**
     * Programmes per channel id for the day shown. The cache survives setChannels but is emptied
     * when the day changes.
     */
    private final Map<String, List<GuideProgram>> programs = new HashMap<>();
    /**
     * Ids already asked for, so a column bound again does not ask twice. Emptied by a new day, new
     * channels or a forced reload.
     */
    private final Set<String> requested = new HashSet<>();
    /**
     * Ids asked for that have had no answer yet. isLoading reads this set.
     */
    private final Set<String> loading = new HashSet<>();
    /**
     * Never null: the setters turn null into an empty set, and each new row gets the current sets.
     */
    private Set<String> recordingIds = Collections.emptySet();
    private Set<String> reminderIds = Collections.emptySet();
    private List<Channel> channels;
    private ZonedDateTime date;
    /**
     * The width of each column, applied when a column is made and again on every bind.
     */
    private int columnWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private DateListener dateListener;
    private ChannelListener channelListener;
    private ClickListener<ChannelEpg> programClickListener;
    private RecyclerView grid;

    public GuideAdapter(ProgramStateHelper stateHelper, ProgramPolicy programPolicy, ChannelRestrictions channelRestrictions,
                        AccessChecker accessChecker, GuideRepository guideRepository, Clock clock) {
        this.stateHelper = stateHelper;
        this.programPolicy = programPolicy;
        this.channelRestrictions = channelRestrictions;
        this.accessChecker = accessChecker;
        this.guideRepository = guideRepository;
        this.clock = clock;
        // Starts on today by the injected clock, so a first setDate to today keeps any cached
        // programmes.
        this.date = now();
    }

    private ZonedDateTime now() {
        return ZonedDateTime.ofInstant(clock.now(), ZoneId.systemDefault());
    }

    /**
     * Compares calendar days in the device's zone, so two instants an hour apart that straddle
     * midnight there count as different days.
     */
    private static boolean sameDay(ZonedDateTime a, ZonedDateTime b) {
        return a.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate().equals(b.withZoneSameInstant(ZoneId.systemDefault()).toLocalDate());
    }

    public ZonedDateTime getDate() {
        return date;
    }

    /** Shows this day: another day than the one shown drops the programmes and loads that day's. */
    public void setDate(ZonedDateTime date) {
        // Compare before assigning, because this.date still holds the old day here.
        boolean otherDay = !sameDay(date, this.date);
        this.date = date;
        if (otherDay) {
            guideRepository.setDay(date);
            programs.clear();
            requested.clear();
            loading.clear();
            // Rows keep their adapters and only their items are emptied, so visible columns that
            // now hold nothing ask again when notifyDataSetChanged rebinds them.
            for (ChannelRowState row : rows) {
                row.adapter.setItems(null);
            }
        }
        // Runs for the same day too, so visible columns are rebound and scrolled to now or to the
        // top again.
        notifyDataSetChanged();
        if (dateListener != null) {
            dateListener.showDate(date);
        }
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        rows.clear();
        requested.clear();
        loading.clear();
        // Each row gets a fresh adapter carrying the current click listener and id sets, plus any
        // programmes already cached for its id.
        for (Channel channel : channels) {
            ChannelRowState row = new ChannelRowState(channel);
            row.adapter = new ChannelGuideAdapter(channel, stateHelper, programPolicy, channelRestrictions, accessChecker);
            row.adapter.setClickListener(programClickListener);
            row.adapter.setRecordedIds(recordingIds);
            row.adapter.setReminderIds(reminderIds);
            row.adapter.setItems(programs.get(channel.ID));
            rows.add(row);
        }
        notifyDataSetChanged();
        // Scrolls to the multiple of the channel count just below MIDDLE, which shows channel 0.
        // With 10 channels, 1073741823 % 10 = 3, so the position is 1073741820.
        if (grid != null && !rows.isEmpty()) {
            grid.scrollToPosition(MIDDLE - MIDDLE % rows.size());
        }
    }

    public int getChannelCount() {
        return rows.size();
    }

    /** The index in the channel list of the channel at this grid position. */
    public int toChannelIndex(int position) {
        // With 10 channels, position 1073741825 gives 5. With no rows the result is 0.
        return rows.isEmpty() ? 0 : position % rows.size();
    }

    public ChannelRowState getRow(int channelIndex) {
        // Returns null outside 0 to count minus 1 rather than throwing.
        return channelIndex >= 0 && channelIndex < rows.size() ? rows.get(channelIndex) : null;
    }

    /** The channel's programmes of the day shown, as they came. */
    public void setChannelPrograms(String channelId, List<GuideProgram> channelPrograms) {
        loading.remove(channelId);
        // A null answer, or the same list object again, changes nothing. The id stays in
        // requested, so after a null answer it is asked again only after a forced reload, a new
        // day or new channels.
        if (channelPrograms == null || channelPrograms == programs.get(channelId)) {
            return;
        }
        programs.put(channelId, channelPrograms);
        for (ChannelRowState row : rows) {
            if (Objects.equals(row.channel.ID, channelId)) {
                row.adapter.setItems(channelPrograms);
                // Only a row with a bound layout manager is scrolled here. Other rows scroll when
                // they are next bound.
                if (row.layoutManager != null) {
                    scrollToNow(row, null);
                }
            }
        }
    }

    public void setRecordingIds(Set<String> ids) {
        // Every existing row gets the same set, and setChannels passes it on to later rows.
        recordingIds = ids != null ? ids : Collections.emptySet();
        for (ChannelRowState row : rows) {
            row.adapter.setRecordedIds(recordingIds);
        }
    }

    public void setReminderIds(Set<String> ids) {
        reminderIds = ids != null ? ids : Collections.emptySet();
        for (ChannelRowState row : rows) {
            row.adapter.setReminderIds(reminderIds);
        }
    }

    public boolean isLoading() {
        return !loading.isEmpty();
    }

    /** Shows programmes' live state and progress as time goes on. */
    public void refreshProgramData() {
        // Only rows that hold programmes are redrawn, so live state and progress move on without
        // rebuilding the grid.
        for (ChannelRowState row : rows) {
            if (row.adapter.getItemCount() > 0) {
                row.adapter.notifyDataSetChanged();
            }
        }
    }

    public void setColumnWidth(int columnWidth) {
        this.columnWidth = columnWidth;
        // Rebinds every column, and onBindViewHolder sets the new width on each.
        notifyDataSetChanged();
    }

    /** Brings the column at this position to the start of the grid. */
    public void scrollToChannel(int position, LinearLayoutManager layoutManager) {
        // Offset 0 puts the column at the layout's start edge.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /** The position of the column in the middle of the grid; before any is shown, the first channel's in the middle. */
    public int getCenterPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) layoutManager;
            int first = linear.findFirstVisibleItemPosition();
            if (first != RecyclerView.NO_POSITION) {
                // Takes the middle of the visible range, rounded down: first 100 and last 103 give
                // 101.
                return first + (linear.findLastVisibleItemPosition() - first) / 2;
            }
        }
        // The same start position as the first scroll in setChannels: channel 0, just below
        // MIDDLE.
        return rows.isEmpty() ? 0 : MIDDLE - MIDDLE % rows.size();
    }

    /** Asks for the programmes of the columns in sight that have none. */
    public void loadCenterPrograms(LinearLayoutManager layoutManager) {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // NO_POSITION before layout ends the loop at once. Positions wrap through toChannelIndex,
        // and the rows check keeps rows.get(0) from running on an empty list.
        for (int position = first; position != RecyclerView.NO_POSITION && position <= last && !rows.isEmpty(); position++) {
            requestPrograms(rows.get(toChannelIndex(position)));
        }
    }

    /** Asks again for the programmes of the columns in sight; with force, also those asked for before. */
    public void reloadPrograms(LinearLayoutManager layoutManager, boolean force) {
        // Without force, ids already asked for are skipped, so only columns never asked for are
        // asked.
        if (force) {
            requested.clear();
            loading.clear();
        }
        loadCenterPrograms(layoutManager);
    }

    private void requestPrograms(ChannelRowState row) {
        String id = row.channel.ID;
        // Asks only for an id with no cached list and no earlier ask. The id is marked only when
        // the listener accepts, so a false leaves it to be asked on the next bind or load.
        if (!programs.containsKey(id) && !requested.contains(id) && channelListener != null && channelListener.onChannelClicked(row.channel)) {
            requested.add(id);
            loading.add(id);
        }
    }

    private void scrollToNow(ChannelRowState row, Context context) {
        // On today the column's adapter scrolls to the clock's current time. Any other day starts
        // at the first programme.
        if (sameDay(date, now())) {
            row.adapter.scrollToNow(row.layoutManager, now(), null, context, false);
        } else {
            row.layoutManager.scrollToPosition(0);
        }
    }

    public void setDateListener(DateListener dateListener) {
        this.dateListener = dateListener;
    }

    public void setChannelListener(ChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void setProgramClickListener(ClickListener<ChannelEpg> programClickListener) {
        // Kept for rows made later by setChannels, and passed now to the existing rows.
        this.programClickListener = programClickListener;
        for (ChannelRowState row : rows) {
            row.adapter.setClickListener(programClickListener);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        grid = recyclerView;
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE columns make the grid seem endless, and toChannelIndex folds each
        // position back onto a channel.
        return rows.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public ColumnHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each column is a RecyclerView of its own. LinearLayoutManager built from a context is
        // vertical, so programmes run top to bottom.
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new RecyclerView.LayoutParams(columnWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
        list.setLayoutManager(layoutManager);
        return new ColumnHolder(list, layoutManager);
    }

    @Override
    public void onBindViewHolder(ColumnHolder holder, int position) {
        // position % count picks the row, so many positions share one row and its adapter.
        ChannelRowState row = rows.get(toChannelIndex(position));
        // The holder may last have shown another row, so that row's link to this layout manager is
        // dropped before this row takes it.
        forget(holder);
        holder.itemView.getLayoutParams().width = columnWidth;
        holder.list.setAdapter(row.adapter);
        // A row keeps only the last layout manager bound to it, and setChannelPrograms scrolls
        // that one.
        row.layoutManager = holder.layoutManager;
        // With cached programmes the column scrolls to now or to the top. Without them it asks,
        // and the answer later scrolls this column through row.layoutManager.
        if (row.adapter.getItemCount() > 0) {
            scrollToNow(row, holder.list.getContext());
        } else {
            requestPrograms(row);
        }
    }

    @Override
    public void onViewRecycled(ColumnHolder holder) {
        // Dropping the link and the adapter keeps a recycled column from being scrolled or updated
        // for its old channel.
        forget(holder);
        holder.list.setAdapter(null);
    }

    private void forget(ColumnHolder holder) {
        for (ChannelRowState row : rows) {
            // Matches by identity, because each holder owns its own layout manager.
            if (row.layoutManager == holder.layoutManager) {
                row.layoutManager = null;
            }
        }
    }

    public static class ColumnHolder extends RecyclerView.ViewHolder {

        final RecyclerView list;
        final LinearLayoutManager layoutManager;

        ColumnHolder(RecyclerView list, LinearLayoutManager layoutManager) {
            super(list);
            this.list = list;
            this.layoutManager = layoutManager;
        }
    }
}
