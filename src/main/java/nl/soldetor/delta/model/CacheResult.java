/*
 * Gathers API responses for the app version, config, channels, recording IDs and user details.
 * Each field stays null until it is set, and done and the two validity checks read those nulls and
 * the success flags.
 */
package nl.soldetor.delta.model;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.UserDetails;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.List;
import java.util.Set;

public class CacheResult {

    public ApiResponse<VersionConfig> appVersion;
    public ApiResponse<DeltaConfig> config;
    public ApiResponse<List<Channel>> allChannels;
    public ApiResponse<List<Channel>> subscribedChannels;
    public ApiResponse<Set<String>> recordingIds;
    public ApiResponse<UserDetails> userDetails;
    public boolean hasToken;

    public boolean done() {
        // With a token, all seven responses must be present; without one, only allChannels, config
        // and appVersion are needed. Presence alone counts here, so failed responses count too.
        if (hasToken && allChannels != null && subscribedChannels != null && recordingIds != null && userDetails != null && config != null && appVersion != null) {
            return true;
        } else if (!hasToken && allChannels != null && config != null && appVersion != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean validGuestSession() {
        // Unlike done, this does not check appVersion, and each response must also report success.
        return allChannels != null && allChannels.isSuccessful()
                && config!= null && config.isSuccessful();
    }

    public boolean validUserSession() {
        return validGuestSession()
                && subscribedChannels != null && subscribedChannels.isSuccessful()
                && recordingIds != null && recordingIds.isSuccessful()
                && userDetails != null && userDetails.isSuccessful();
    }
}
