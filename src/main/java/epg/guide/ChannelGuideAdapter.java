/*
 * Binds one channel's guide programs into rows. Each row shows a start time, a title, a live
 * progress bar, and icons for reminders, blocked catch-up and recording state. Each bind takes
 * live and past state from ProgramStateHelper, then picks one CellState from the channel and
 * program policies, AccessChecker and the recordedIds set, and applyState turns that state into
 * view visibility. The two ID setters replace their sets and rebind every row. scrollToNow moves a
 * LayoutManager to the airing program, and a row click wraps the program with this adapter's
 * channel in a ChannelEpg for the listener.
 */
package epg.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.list.BaseListAdapter;
import app.ui.binding.ProgramItemBinding;
import org.threeten.bp.ZonedDateTime;
import app.ui2.AccessChecker;
import app.ui2.ChannelRestrictions;
import app.ui2.ProgramPolicy;
import app.ui2.ProgramStateHelper;
import app.ui2.TimeFormatter;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;

import java.util.Objects;

import nl.soldetor.delta.model.ChannelEpg;

public class ChannelGuideAdapter extends BaseListAdapter<GuideProgram, ProgramViewHolder> {

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private ClickListener<ChannelEpg> clickListener;

    private final Channel channel;

    /**
     * Copied from channel.ID at construction; scrollToNow returns early when it is null or equals
     * the prefetched channel ID.
     */
    private final String channelId;

    private final ProgramStateHelper stateHelper;

    private final ProgramPolicy programPolicy;

    private final ChannelRestrictions recordingPolicy;
    private final AccessChecker accessChecker;
    /**
     * Program IDs filled only by setRecordedIds and read during bind to choose RECORDED or
     * SCHEDULED.
     */
    private final java.util.Set<String> recordedIds = new java.util.HashSet<>();
    /**
     * Program IDs filled only by setReminderIds; a match shows the reminder icon on programs that
     * are neither live nor past.
     */
    private final java.util.Set<String> reminderIds = new java.util.HashSet<>();

    public ChannelGuideAdapter(Channel channel,
                               ProgramStateHelper stateHelper,
                               ProgramPolicy programPolicy,
                               ChannelRestrictions recordingPolicy,
                               AccessChecker accessChecker) {
        this.channel = channel;
        // channel must not be null, since its ID field is read here.
        this.channelId = channel.ID;
        this.recordingPolicy = recordingPolicy;
        this.accessChecker = accessChecker;
        this.programPolicy = programPolicy;
        this.stateHelper = stateHelper;
    }

    /**
     * Builds a new ChannelEpg for each click, pairing this adapter's channel with the clicked
     * program; position is passed through unchanged.
     */
    private void onProgramClick(GuideProgram program, int position, View v) {
        if (clickListener != null) {
            ChannelEpg channelEpg = new ChannelEpg();
            channelEpg.channel = channel;
            channelEpg.epg = program;

            clickListener.onClick(position, channelEpg);
        }
    }

    public String getChannelId() {
        return channelId;
    }

    /**
     * Scrolls to the program airing at {@code now}, or to the first entry after a program that already ended.
     */
    public void scrollToNow(RecyclerView.LayoutManager layoutManager, ZonedDateTime now, String prefetchedChannelId, Context context, boolean smooth) {
        if (Objects.equals(channelId, null) || Objects.equals(now, null)) {
            return;
        }

        if (Objects.equals(channelId, prefetchedChannelId)) {
            return;
        }

        // With no list set there is nothing to scroll to.
        if (Objects.equals(items, null)) {
            return;
        }

        // Index of the most recent program seen that has already ended, or -1. A program that has
        // not started yet becomes the target only after such an ended one, which covers a gap
        // between programs.
        int closestEntryPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            GuideProgram program = items.get(i);

            // If now is before the first program starts, scroll to the top; the loop still runs
            // the general checks below for index 0.
            if (i == 0) {
                if ((program != null) && (now.isBefore(program.start))) {
                    if (smooth) scrollSmoothly(0, layoutManager, context);
                    else scrollImmediately(0, layoutManager);
                }
            }
            else if (i == items.size() - 1) {
                // If the last program has already ended, scroll to the last entry.
                if ((program != null) && (now.isAfter(program.end))) {
                    if (smooth) scrollSmoothly(i, layoutManager, context);
                    else scrollImmediately(i, layoutManager);
                }
            }

            // A program is current when start <= now < end. For example, 10:00–11:00 at 10:30
            // scrolls to it and stops the loop.
            if (program != null && (now.isEqual(program.start) || now.isAfter(program.start))) {
                if (now.isBefore(program.end)) {
                    if (smooth) scrollSmoothly(i, layoutManager, context);
                    else scrollImmediately(i, layoutManager);
                    break;
                }else{
                    // The program has ended: remember it and keep looking for a current or later
                    // one.
                    closestEntryPosition = i;
                }
            }else if (closestEntryPosition > -1) {
                if (smooth) scrollSmoothly(i, layoutManager, context);
                else scrollImmediately(i, layoutManager);
                break;
            }
        }
    }

    private void scrollImmediately(int position, RecyclerView.LayoutManager layoutManager) {
        layoutManager.scrollToPosition(position);
    }

    private void scrollSmoothly(int position, RecyclerView.LayoutManager layoutManager, Context context) {
        // A new LinearSmoothScroller is created per call, so the list animates to the target
        // instead of jumping.
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context);
        smoothScroller.setTargetPosition(position);
        // A NullPointerException from startSmoothScroll is swallowed, so the scroll is simply
        // skipped.
        try {
            layoutManager.startSmoothScroll(smoothScroller);
        } catch (NullPointerException ignored) {
        }
    }

    @Override
    public void onBindViewHolder(ProgramViewHolder holder, int position) {
        GuideProgram program = getItem(position);

        if (Objects.nonNull(program)) {
            // now is read once per bind and used only for the end-time checks below; live and past
            // state come from stateHelper.
            ZonedDateTime now = ZonedDateTime.now();

            if (Objects.nonNull(program.start)) {
                holder.binding.programStartTime.setText(TimeFormatter.formatTime(program.start));
            }
            boolean isLive = stateHelper.isLive(program);
            boolean isPast = stateHelper.isPast(program);
            // The reminder icon shows only for a future program whose ID is in reminderIds.
            holder.binding.reminderIcon.setVisibility(isPast || isLive || !reminderIds.contains(program.ID) ? View.GONE : View.VISIBLE);
            // Resets all recording icons first, because a recycled view may still show the state
            // of its previous program.
            applyState(holder, CellState.NONE, isLive);

            holder.binding.programTitle.setText(program.getTitle());

            // The catch-up blocked icon appears only when catch-up is disallowed and access is not
            // restricted; live rows use their own variant.
            if (!programPolicy.isCatchupAllowed(channel, program) && !accessChecker.isRestricted()) {
                if (isLive) {
                    holder.binding.catchupBlockedLive.setVisibility(View.VISIBLE);
                    holder.binding.catchupBlocked.setVisibility(View.GONE);
                } else {
                    holder.binding.catchupBlockedLive.setVisibility(View.GONE);
                    holder.binding.catchupBlocked.setVisibility(View.VISIBLE);
                }
            } else {
                holder.binding.catchupBlockedLive.setVisibility(View.GONE);
                holder.binding.catchupBlocked.setVisibility(View.GONE);
            }

            if (isLive) {
                holder.binding.currentIcon.setVisibility(View.VISIBLE);
                holder.binding.playbackProgress.setVisibility(View.VISIBLE);

                // Sets the bar's scale to 0–1000; the value from getProgress is shown against that
                // scale.
                holder.binding.playbackProgress.setMax(1000);
                int progress = stateHelper.getProgress(program);
                holder.binding.playbackProgress.setProgress(progress);

                holder.binding.programStartTime.setActivated(false);
                holder.binding.programTitle.setActivated(false);

                // When access is restricted, the recording state stays at the NONE reset from
                // above.
                if (!accessChecker.isRestricted()) {
                    // Recording is blocked if either the channel or this program forbids it;
                    // otherwise the state is RECORDED or NONE, depending on recordedIds.
                    if (!recordingPolicy.canRecord(channel) || !programPolicy.canRecord(channel, program)) {
                        applyState(holder, CellState.BLOCKED, isLive);
                    } else if (recordedIds.contains(program.ID())) {
                        applyState(holder, CellState.RECORDED, isLive);
                    } else {
                        applyState(holder, CellState.NONE, isLive);
                    }
                }
            } else {
                holder.binding.programStartTime.setActivated(true);
                holder.binding.currentIcon.setVisibility(View.GONE);
                holder.binding.playbackProgress.setVisibility(View.GONE);

                ZonedDateTime endTime = program.end;
                // Only an ended program gets a deactivated title; a future program, or one with no
                // end time, gets an activated title.
                if (Objects.nonNull(endTime) && now.isAfter(endTime)) {
                    holder.binding.programTitle.setActivated(false);
                } else {
                    holder.binding.programTitle.setActivated(true);
                }

                if (!accessChecker.isRestricted()) {
                    if (Objects.nonNull(endTime) && now.isAfter(endTime)) {
                        holder.binding.programTitle.setActivated(false);
                        // If this ended program cannot be recorded, no state is applied and the
                        // earlier NONE reset holds.
                        if (programPolicy.canRecord(channel, program)) {
                            if (recordedIds.contains(program.ID()) && isPast) {
                                applyState(holder, CellState.RECORDED, isLive);
                            } else {
                                applyState(holder, CellState.NONE, isLive);
                            }
                        }
                    } else {
                        holder.binding.programTitle.setActivated(true);
                        // For a program that has not ended, a channel that cannot record always
                        // gives BLOCKED.
                        if (recordingPolicy.canRecord(channel)) {
                            // SCHEDULED needs both the ID in recordedIds and
                            // stateHelper.isRecorded to be true.
                            if (recordedIds.contains(program.ID()) && stateHelper.isRecorded(program)) {
                                applyState(holder, CellState.SCHEDULED, isLive);
                            } else if (programPolicy.canRecord(channel, program)) {
                                applyState(holder, CellState.NONE, isLive);
                            } else {
                                applyState(holder, CellState.BLOCKED, isLive);
                            }
                        } else {
                            applyState(holder, CellState.BLOCKED, isLive);
                        }
                    }
                }
            }
        }
        // Reattached on every bind so the listener captures this row's program and position; it is
        // set even when program is null.
        holder.binding.getRoot().setOnClickListener(view -> onProgramClick(program, position, view));
    }

    @Override
    public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgramItemBinding binding = ProgramItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ProgramViewHolder(binding);
    }

    @Override
    public void onViewRecycled(ProgramViewHolder holder) {
        super.onViewRecycled(holder);
        // Clearing the listener drops the lambda holding the old program when the view goes back
        // to the pool.
        holder.binding.getRoot().setOnClickListener(null);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when no list has been set.
        if (Objects.nonNull(getItems())) {
            return getItems().size();
        } else {
            return 0;
        }
    }

    public void setClickListener(ClickListener<ChannelEpg> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * ids must not be null. Its contents are copied, so later changes to the caller's set are
     * ignored until the next call; notifyDataSetChanged then rebinds every row.
     */
    public void setRecordedIds(java.util.Set<String> ids) {
        recordedIds.clear();
        recordedIds.addAll(ids);
        notifyDataSetChanged();
    }

    public void setReminderIds(java.util.Set<String> ids) {
        reminderIds.clear();
        reminderIds.addAll(ids);
        notifyDataSetChanged();
    }

    /**
     * Recording indicator for one row; applyState maps each value onto the four recording views.
     */
    private enum CellState {
        NONE, BLOCKED, SCHEDULED, RECORDED
    }

    /**
     * Every case sets all four recording views, so nothing from an earlier state survives. Only
     * BLOCKED depends on isLive, to choose between the live and non-live blocked icon.
     */
    private void applyState(ProgramViewHolder holder, CellState state, boolean isLive) {
        switch (state) {
            case NONE:
                holder.binding.recording.setVisibility(View.GONE);
                holder.binding.recordingBlockedLive.setVisibility(View.GONE);
                holder.binding.recordingBlocked.setVisibility(View.GONE);
                holder.binding.recordingScheduled.setVisibility(View.GONE);
                break;
            case BLOCKED:
                holder.binding.recording.setVisibility(View.GONE);
                if (isLive) {
                    holder.binding.recordingBlockedLive.setVisibility(View.VISIBLE);
                    holder.binding.recordingBlocked.setVisibility(View.GONE);
                } else {
                    holder.binding.recordingBlockedLive.setVisibility(View.GONE);
                    holder.binding.recordingBlocked.setVisibility(View.VISIBLE);
                }
                holder.binding.recordingScheduled.setVisibility(View.GONE);
                break;
            case SCHEDULED:
                holder.binding.recording.setVisibility(View.GONE);
                holder.binding.recordingBlockedLive.setVisibility(View.GONE);
                holder.binding.recordingBlocked.setVisibility(View.GONE);
                holder.binding.recordingScheduled.setVisibility(View.VISIBLE);
                break;
            case RECORDED:
                holder.binding.recording.setVisibility(View.VISIBLE);
                holder.binding.recordingBlockedLive.setVisibility(View.GONE);
                holder.binding.recordingBlocked.setVisibility(View.GONE);
                holder.binding.recordingScheduled.setVisibility(View.GONE);
                break;
        }
    }
}
