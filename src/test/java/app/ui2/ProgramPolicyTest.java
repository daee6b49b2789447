/*
 * Checks ProgramPolicy's play, catch-up, record, restart and stream-type rules against a fixed
 * clock, so programme times are given as minute offsets from that instant. Channels come from
 * ChannelRestrictionsTest.channel. ChannelRestrictions is replaced by an override whose canWatch
 * refuses only the locked channel, so that class's own rules play no part here. Each programme
 * starts with empty ProgramRestrictions, and tests set one flag at a time to show that the flag
 * alone refuses the action.
 */
package app.ui2;

import static app.ui2.ChannelRestrictionsTest.channel;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import app.player.clock.Clock;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.guide.ProgramRestrictions;

import nl.soldetor.delta.model.StreamType;

import org.junit.Test;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

public class ProgramPolicyTest {

    private static final ZonedDateTime NOW = ZonedDateTime.of(2026, 12, 11, 20, 0, 0, 0, ZoneId.of("Europe/Amsterdam"));

    private final Channel full = channel("tv1", true, true, true);
    private final Channel locked = channel("tv2", true, true, true);
    private final Channel liveOnly = channel("tv3", true, false, false);

    /**
     * Built with null collaborators. Only canWatch is overridden, and it compares by identity, so
     * locked is refused although it carries every right.
     */
    private final ChannelRestrictions restrictions = new ChannelRestrictions(null, null) {
        @Override
        public boolean canWatch(Channel channel) {
            return channel != locked;
        }
    };

    /**
     * now and epochMillis both return the fixed instant; liveNow returns null.
     */
    private final ProgramPolicy policy = new ProgramPolicy(restrictions, new Clock() {
        public Instant now() {
            return NOW.toInstant();
        }

        public LiveData<Instant> liveNow() {
            return null;
        }

        public long epochMillis() {
            return NOW.toInstant().toEpochMilli();
        }
    });

    /** A programme starting at NOW plus the minutes, replayable until NOW plus the catch-up minutes (none if null). */
    private static GuideProgram program(int startMinutes, int minutes, Integer catchupMinutes) {
        GuideProgram program = new GuideProgram();
        program.start = NOW.plusMinutes(startMinutes);
        program.end = program.start.plusMinutes(minutes);
        // Example: program(-120, 30, 3000) runs from 120 to 90 minutes before NOW and stays
        // replayable until 3000 minutes after NOW.
        program.catchupAvailableUntil = catchupMinutes == null ? null : NOW.plusMinutes(catchupMinutes);
        program.restrictions = new ProgramRestrictions();
        return program;
    }

    @Test
    public void playingFollowsTheProgrammeTimeAndCatchupWindow() {
        // Starts an hour after NOW, so it cannot play yet even with full rights.
        assertFalse(policy.canPlay(full, program(60, 30, 3000)));
        // Airing now on a live-only channel with no catch-up window, so live rights alone are
        // enough.
        assertTrue(policy.canPlay(liveOnly, program(-10, 30, null)));
        // Ended 90 minutes ago but is still inside its catch-up window, so it plays as a replay.
        assertTrue(policy.canPlay(full, program(-120, 30, 3000)));
        // Its window closed a minute before NOW, so the finished programme no longer plays.
        assertFalse(policy.canPlay(full, program(-3000, 30, -1)));
        assertFalse(policy.canPlay(locked, program(-10, 30, 3000)));
    }

    @Test
    public void catchupNeedsTheChannelRightAndTheProgrammeFlag() {
        GuideProgram past = program(-120, 30, 3000);
        assertTrue(policy.isCatchupAllowed(full, past));
        assertFalse(policy.isCatchupAllowed(liveOnly, past));
        past.restrictions.catchupDisabled = true;
        assertFalse(policy.isCatchupAllowed(full, past));
    }

    @Test
    public void recordingIsOpenUntilTheCatchupWindowCloses() {
        GuideProgram upcoming = program(60, 30, 3000);
        assertTrue(policy.canRecord(full, upcoming));
        assertFalse(policy.canRecord(liveOnly, upcoming));
        assertTrue(policy.canRecord(full, program(-120, 30, 3000)));
        // With no catch-up window, a finished programme can no longer be recorded.
        assertFalse(policy.canRecord(full, program(-120, 30, null)));
        upcoming.restrictions.recordingDisabled = true;
        assertFalse(policy.canRecord(full, upcoming));
    }

    @Test
    public void restartNeedsTheLiveRestartRightAndStartover() {
        GuideProgram live = program(-10, 30, 3000);
        assertTrue(policy.canRestart(full, live));
        assertFalse(policy.canRestart(locked, live));
        Channel noRestart = channel("tv4", true, true, true);
        noRestart.permissions.live.allowRestart = false;
        assertFalse(policy.canRestart(noRestart, live));
        live.restrictions.startoverDisabled = true;
        assertFalse(policy.canRestart(full, live));
    }

    @Test
    public void channelRightsFollowTheirStreamType() {
        // The recording right is off, and live pause is switched off afterwards.
        Channel noPause = channel("tv4", true, true, false);
        noPause.permissions.live.allowPause = false;
        // Live and catch-up rights hold, so those stream types are supported. The recording right
        // is off, which refuses both RECORDING and upcoming.
        assertTrue(policy.supportsStreamType(noPause, StreamType.LIVE));
        assertTrue(policy.supportsStreamType(noPause, StreamType.CATCHUP));
        assertFalse(policy.supportsStreamType(noPause, StreamType.RECORDING));
        assertFalse(policy.supportsUpcoming(noPause));
        // Timeshift is refused once live pause is off, while full keeps it.
        assertFalse(policy.isTimeshiftAllowed(noPause));
        assertTrue(policy.isTimeshiftAllowed(full));
    }
}
