package app.ui2;

import app.player.clock.Clock;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelPermissions;
import com.soldetor.ott.android.library.main.model.channel.ChannelPermissionsPerType;
import com.soldetor.ott.android.library.main.model.guide.GuideProgram;
import com.soldetor.ott.android.library.main.model.guide.ProgramRestrictions;

import nl.soldetor.delta.model.StreamType;

import org.threeten.bp.ZonedDateTime;

/** What the user may do with a programme of a channel now: watch, restart, record or replay it. */
public class ProgramPolicy {

    private final ChannelRestrictions channelRestrictions;
    private final Clock clock;

    public ProgramPolicy(ChannelRestrictions channelRestrictions, Clock clock) {
        this.channelRestrictions = channelRestrictions;
        this.clock = clock;
    }

    /** True for a programme on now on a channel the user may watch, or an ended one still in its catch-up window. */
    public boolean canPlay(Channel channel, GuideProgram program) {
        // A programme without a start, or one not started yet, can never be played.
        if (program == null || !reached(program.start) || !channelRestrictions.canWatch(channel)) {
            return false;
        }
        // A null end never counts as reached, so such a programme plays as if it were on now.
        return !reached(program.end) || isCatchupAllowed(channel, program);
    }

    /** True when the user may watch the channel, the channel allows restarting live TV and the programme start-over. */
    public boolean canRestart(Channel channel, GuideProgram program) {
        return program != null && channelRestrictions.canWatch(channel)
                && isTrue(permission(channel, StreamType.LIVE).allowRestart) && !isTrue(restrictions(program).startoverDisabled);
    }

    /** True when the user may record from the channel, the programme allows it and it has not ended or is still in its catch-up window. */
    public boolean canRecord(Channel channel, GuideProgram program) {
        return program != null && channelRestrictions.canRecord(channel) && !isTrue(restrictions(program).recordingDisabled)
                && (!reached(program.end) || inCatchupWindow(program));
    }

    /** True when the user may replay from the channel, the programme allows catch-up and its catch-up window is not over. */
    public boolean isCatchupAllowed(Channel channel, GuideProgram program) {
        return program != null && channelRestrictions.hasCatchup(channel) && !isTrue(restrictions(program).catchupDisabled)
                && inCatchupWindow(program);
    }

    /** True when the channel lets live TV be paused. */
    public boolean isTimeshiftAllowed(Channel channel) {
        return isTrue(permission(channel, StreamType.LIVE).allowPause);
    }

    /** True when the channel allows streams of this type (live, catch-up or recording). */
    public boolean supportsStreamType(Channel channel, StreamType type) {
        return isTrue(permission(channel, type).isAllowed);
    }

    /** True when the channel allows recordings to be scheduled for its upcoming programmes. */
    public boolean supportsUpcoming(Channel channel) {
        return supportsStreamType(channel, StreamType.RECORDING);
    }

    private boolean inCatchupWindow(GuideProgram program) {
        // Without an end of catch-up there is no window at all.
        return program.catchupAvailableUntil != null && !reached(program.catchupAvailableUntil);
    }

    private boolean reached(ZonedDateTime time) {
        // The exact instant counts as reached, so a programme ending now counts as ended.
        return time != null && !clock.now().isBefore(time.toInstant());
    }

    private static ChannelPermissionsPerType permission(Channel channel, StreamType type) {
        ChannelPermissions permissions = channel == null ? null : channel.permissions;
        ChannelPermissionsPerType permission = null;
        if (permissions != null) {
            permission = type == StreamType.LIVE ? permissions.live
                    : type == StreamType.CATCHUP ? permissions.catchup
                    : type == StreamType.RECORDING ? permissions.recording : null;
        }
        return permission != null ? permission : new ChannelPermissionsPerType();
    }

    private static boolean isTrue(Boolean value) {
        return Boolean.TRUE.equals(value);
    }

    private static ProgramRestrictions restrictions(GuideProgram program) {
        // Missing restrictions mean nothing is disabled.
        return program.restrictions != null ? program.restrictions : new ProgramRestrictions();
    }
}
