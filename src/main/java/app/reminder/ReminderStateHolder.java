/*
 * Tracks how far the current reminder is from its start and whether a reminder indicator should
 * show, exposing one mutable ReminderState through LiveData. The holder follows the clock's
 * liveNow stream: each tick recomputes the countdown and posts the state only when the
 * whole-second count changes. setReminder and clear replace or reset the reminder and post every
 * time. Observers always receive the same state object, changed in place.
 */
package app.reminder;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import app.player.clock.Clock;

import logging.Logger;

import nl.soldetor.delta.model.Reminder;

import org.threeten.bp.Instant;

public class ReminderStateHolder {

    public static class ReminderState {

        public enum Visibility {
            VISIBLE, INVISIBLE
        }

        public ReminderState.Visibility visibility = ReminderState.Visibility.INVISIBLE;
        /**
         * -1 together with INVISIBLE marks the reset state that updateVisibility's else branch
         * checks for.
         */
        public int secondsUntilStart = -1;
        public Reminder reminder;

        public void reset() {
            visibility = ReminderState.Visibility.INVISIBLE;
            reminder = null;
            secondsUntilStart = -1;
        }

        public void setReminder(Reminder reminder, Instant now) {
            this.reminder = reminder;
            updateVisibility(now);
        }

        public boolean updateVisibility(Instant now) {
            boolean shouldUpdate = false;
            if (reminder != null && reminder.startTime != null) {
                // Whole seconds from now to the start, e.g. start 20:00:00 and now 19:58:20 gives
                // 100; it goes negative once the start has passed, which still counts as visible.
                int seconds = (int) (reminder.startTime.toEpochSecond() - now.getEpochSecond());
                if (seconds != secondsUntilStart) {
                    shouldUpdate = true;
                }
                secondsUntilStart = seconds;
                // Visible once the start is less than 10000 seconds away
                visibility = 10000 > secondsUntilStart ? Visibility.VISIBLE : Visibility.INVISIBLE;
            } else {
                // With no reminder, an update is reported only if the state was not already reset.
                shouldUpdate = !(secondsUntilStart == -1 && visibility == Visibility.INVISIBLE);
                visibility = ReminderState.Visibility.INVISIBLE;
                secondsUntilStart = -1;
            }

            return shouldUpdate;
        }
    }

    private final ReminderStateHolder.ReminderState state = new ReminderStateHolder.ReminderState();
    private MediatorLiveData<ReminderStateHolder.ReminderState> liveState = new MediatorLiveData<>();

    private final Clock repository;

    public ReminderStateHolder(Clock repository) {

        liveState.setValue(state);
        // Clock ticks reach onTimeUpdated only while the mediator has an active observer.
        liveState.addSource(repository.liveNow(), this::onTimeUpdated);
        this.repository = repository;
    }

    private void onTimeUpdated(Instant now) {
        if (state.updateVisibility(now)) {
            // postValue may be called off the main thread; several posts before delivery reach
            // observers as one.
            liveState.postValue(state);
        }
    }

    public void clear() {
        state.reset();
        liveState.postValue(state);
    }

    public void setReminder(Reminder reminder) {
        if (reminder == null) {
            state.reset();
        } else {
            state.setReminder(reminder, repository.now());
        }

        liveState.postValue(state);

        Logger.debug("SET REMINDER %s", state);
    }

    public LiveData<ReminderStateHolder.ReminderState> getLiveState() {
        return liveState;
    }
}
