package app.ui2;

import app.repository.ChannelRepository;

import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelPermissionsPerType;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;

/** What the user may do on a channel: watch it, replay or record from it. */
public class ChannelRestrictions {

    private final AccessChecker accessChecker;
    private final ChannelRepository channelRepository;

    public ChannelRestrictions(AccessChecker accessChecker, ChannelRepository channelRepository) {
        this.accessChecker = accessChecker;
        this.channelRepository = channelRepository;
    }

    /** True when the user may watch the channel: logged in, subscribed to it, and live TV allowed on it. */
    public boolean canWatch(Channel channel) {
        // A null channel, missing permissions or a missing live permission all mean no.
        return channel != null && accessChecker.hasAccess() && channelRepository.isSubscribed(channel.ID)
                && isAllowed(channel.permissions == null ? null : channel.permissions.live);
    }

    /** {@link #canWatch(Channel)} for the channel with this ID; false for an unknown channel. */
    public boolean canWatch(String channelId) {
        // Whatever the repository returns goes through canWatch, where a null channel gives false.
        return canWatch(channelRepository.getChannelById(channelId));
    }

    /** {@link #canWatch(Channel)} for the programme's channel. */
    public boolean isAllowed(ChannelProgram program) {
        return program != null && canWatch(program.channelID);
    }

    /** True when the user may watch the channel and replay its programmes. */
    public boolean hasCatchup(Channel channel) {
        // canWatch being true guarantees channel.permissions is not null, so this dereference
        // cannot fail after it.
        return canWatch(channel) && isAllowed(channel.permissions.catchup);
    }

    /** True when the user may watch the channel and record from it. */
    public boolean canRecord(Channel channel) {
        return canWatch(channel) && isAllowed(channel.permissions.recording);
    }

    private static boolean isAllowed(ChannelPermissionsPerType permission) {
        // An unset isAllowed counts as not allowed.
        return permission != null && Boolean.TRUE.equals(permission.isAllowed);
    }
}
