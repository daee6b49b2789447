/*
 * Checks ChannelRestrictions with a real ChannelRepository and LoginDataSource that share one
 * SharedPreferences, and no network. The repository is built with null collaborators, and its
 * channel lists are set directly. Four channels differ in rights or subscription. A saved login
 * with a token makes AccessChecker grant access until saveLogin(null) clears it. The channel and
 * permission helpers are static and package-visible so that ProgramPolicyTest builds its channels
 * the same way.
 */
package app.ui2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.repository.ChannelRepository;
import auth.LoginDataSource;

import com.google.gson.Gson;
import com.soldetor.ott.android.library.main.model.auth.LoginResponse;
import com.soldetor.ott.android.library.main.model.channel.Channel;
import com.soldetor.ott.android.library.main.model.channel.ChannelPermissions;
import com.soldetor.ott.android.library.main.model.channel.ChannelPermissionsPerType;
import com.soldetor.ott.android.library.main.model.guide.ChannelProgram;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelRestrictionsTest {

    private final Channel full = channel("tv1", true, true, true);
    private final Channel noCatchup = channel("tv2", true, false, true);
    private final Channel noLive = channel("tv3", false, true, true);
    /**
     * Has every right but is left out of the subscribed list, so only the subscription can refuse
     * it.
     */
    private final Channel notSubscribed = channel("tv4", true, true, true);

    private LoginDataSource login;
    private ChannelRestrictions restrictions;

    static Channel channel(String id, boolean live, boolean catchup, boolean recording) {
        Channel channel = new Channel();
        channel.ID = id;
        channel.permissions = new ChannelPermissions();
        channel.permissions.live = permission(live);
        channel.permissions.catchup = permission(catchup);
        channel.permissions.recording = permission(recording);
        return channel;
    }

    /**
     * One flag sets all three fields, so a permission is either fully allowed or fully refused.
     * Tests that need a mix change allowRestart or allowPause afterwards.
     */
    static ChannelPermissionsPerType permission(boolean allowed) {
        ChannelPermissionsPerType permission = new ChannelPermissionsPerType();
        permission.isAllowed = allowed;
        permission.allowRestart = allowed;
        permission.allowPause = allowed;
        return permission;
    }

    @Before
    public void setUp() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("rules", Context.MODE_PRIVATE);
        // Null collaborators are enough here because both channel lists are set by hand below.
        ChannelRepository channels = new ChannelRepository(null, null, null, new Gson(), preferences, null, null);
        channels.setAllChannels(Arrays.asList(full, noCatchup, noLive, notSubscribed));
        channels.setSubscribedChannels(Arrays.asList(full, noCatchup, noLive));
        login = new LoginDataSource(preferences);
        LoginResponse user = new LoginResponse();
        user.token = "token";
        login.saveLogin(user);
        restrictions = new ChannelRestrictions(new AccessChecker(login), channels);
    }

    @Test
    public void watchingNeedsALoginASubscriptionAndLiveRights() {
        assertTrue(restrictions.canWatch(full));
        assertFalse(restrictions.canWatch(notSubscribed));
        assertFalse(restrictions.canWatch(noLive));

        // Clearing the login removes access, so even the fully allowed channel is refused.
        login.saveLogin(null);
        assertFalse(restrictions.canWatch(full));
    }

    @Test
    public void channelIdsAndProgrammesAreLookedUp() {
        assertTrue(restrictions.canWatch("tv1"));
        // An id found in neither list cannot be watched.
        assertFalse(restrictions.canWatch("radio9"));

        ChannelProgram program = new ChannelProgram();
        program.channelID = "tv4";
        // A programme is judged by its channel id, and tv4 is not subscribed.
        assertFalse(restrictions.isAllowed(program));
    }

    @Test
    public void replayAndRecordingNeedTheirOwnRightOnAWatchableChannel() {
        assertTrue(restrictions.hasCatchup(full));
        assertFalse(restrictions.hasCatchup(noCatchup));
        // noCatchup keeps its live and recording rights, so it can record. noLive has the
        // recording right but cannot be watched, so it is refused.
        assertTrue(restrictions.canRecord(noCatchup));
        assertFalse(restrictions.canRecord(noLive));
    }
}
