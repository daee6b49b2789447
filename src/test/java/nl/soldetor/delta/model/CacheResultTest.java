/*
 * Checks when CacheResult counts as done and as a valid session, using hand-built responses that
 * carry only a status code. A guest result has app version, config and channels, and it is a valid
 * guest session only when the channels answer succeeded. With hasToken set, done also waits for
 * subscribed channels, recording ids and user details.
 */
package nl.soldetor.delta.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.soldetor.generic.apiclient.response.ApiResponse;

import org.junit.Test;

public class CacheResultTest {

    /**
     * Only the code is set; the tests expect 200 to count as success and 401 or 500 not to.
     */
    private static <T> ApiResponse<T> response(int code) {
        ApiResponse<T> response = new ApiResponse<>();
        response.code = code;
        return response;
    }

    private static CacheResult guestLoaded(int channelsCode) {
        CacheResult result = new CacheResult();
        result.appVersion = response(200);
        result.config = response(200);
        result.allChannels = response(channelsCode);
        return result;
    }

    @Test
    public void guestSessionNeedsChannelsAndConfigOnly() {
        CacheResult guest = guestLoaded(200);
        assertTrue(guest.done());
        assertTrue(guest.validGuestSession());
        assertFalse(guest.validUserSession());

        // A failed channel answer still counts as done, but not as a valid guest session.
        assertTrue(guestLoaded(500).done());
        assertFalse(guestLoaded(500).validGuestSession());
    }

    @Test
    public void userSessionWaitsForAndNeedsEveryUserPart() {
        CacheResult user = guestLoaded(200);
        user.hasToken = true;
        user.subscribedChannels = response(200);
        user.recordingIds = response(200);
        // Done is still false here, because user details have not arrived.
        assertFalse(user.done());

        // A 401 for user details completes the load but rules out a valid user session, while the
        // guest session stays valid.
        user.userDetails = response(401);
        assertTrue(user.done());
        assertTrue(user.validGuestSession());
        assertFalse(user.validUserSession());

        user.userDetails = response(200);
        assertTrue(user.validUserSession());
    }
}
