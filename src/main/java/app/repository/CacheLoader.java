/*
 * Combines several asynchronous loads into one CacheResult exposed as LiveData: all channels, app
 * version and delta config always, plus subscribed channels, recording ids and user details when a
 * token is stored. load() resets the shared result, records whether a token exists, and hands each
 * repository LiveData to a MediatorLiveData subclass as a source. Each source callback stores its
 * response in the current CacheResult, logs a failed response, posts the result when
 * CacheResult.done() returns true, and then detaches that source. Observers see null after a reset
 * and later the filled result.
 */
package app.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.soldetor.generic.apiclient.response.ApiResponse;
import com.soldetor.ott.android.library.main.model.auth.UserDetails;
import com.soldetor.ott.android.library.main.model.channel.Channel;

import java.util.List;
import java.util.Set;

import auth.LoginDataSource;

import logging.Logger;

import nl.soldetor.delta.model.CacheResult;
import nl.soldetor.delta.model.DeltaConfig;
import nl.soldetor.delta.model.VersionConfig;

public class CacheLoader {

    private final LoginDataSource tokenStorage;
    private final ChannelRepository accountStore;
    private final RecordingRepository2 recordingsService;
    private final ChannelListsRepository persistence;
    /**
     * Created once and kept for the loader's lifetime; restart() swaps the CacheResult inside it
     * instead of replacing this LiveData, so observers of getResult() stay attached across loads.
     */
    private final CacheResultLiveData result;
    private final AuthRepository subscriptionService;
    private final ConfigStore versionService;

    public CacheLoader(LoginDataSource tokenStorage,
                       ChannelRepository accountStore,
                       RecordingRepository2 recordingsService,
                       ChannelListsRepository persistence,
                       AuthRepository subscriptionService,
                       ConfigStore versionService) {
        this.tokenStorage = tokenStorage;
        this.accountStore = accountStore;
        this.recordingsService = recordingsService;
        this.subscriptionService = subscriptionService;
        this.versionService = versionService;
        this.persistence = persistence;
        this.result = new CacheResultLiveData();
    }

    public void reset() {
        result.restart();
    }

    public void load() {
        // Resetting first makes every response of this load land in a fresh CacheResult and tells
        // observers, through a null value, that a reload has begun.
        reset();

        // The token flag is read once and stored before any source is added, because
        // MediatorLiveData may deliver a source's current value immediately on addSource when it
        // has active observers.
        boolean loggedIn = this.tokenStorage.hasToken();
        result.setHasToken(loggedIn);
        result.loadAllChannels(accountStore.fetchAllChannels());
        result.loadAppVersion(versionService.fetchVersionConfig());
        result.loadConfig(versionService.fetchDeltaConfig());

        // Logged-out loads skip the three user-specific sources; persistence.refreshLists() is
        // started here, but its outcome is not part of the CacheResult.
        if (loggedIn) {
            result.loadSubscribedChannels(accountStore.fetchSubscribedChannels());
            result.loadRecordings(recordingsService.fetchRecordingIdsLive());
            result.loadUserDetails(subscriptionService.loadUserDetails());
            persistence.refreshLists();
        }
    }

    public LiveData<CacheResult> getResult() {
        return result;
    }

    private static class CacheResultLiveData extends MediatorLiveData<CacheResult> {
        /**
         * Mutable accumulator written by every callback; restart() replaces it, so a callback
         * writes into whichever instance is current when it fires.
         */
        private CacheResult cacheResult = new CacheResult();

        /**
         * Pattern shared by all on*Loaded callbacks: a null response is stored without logging,
         * while a non-null failed one is logged and still stored. Completion is checked before the
         * source is removed, so only the first value each source emits is used.
         */
        private void onConfigLoaded(LiveData<ApiResponse<DeltaConfig>> source, ApiResponse<DeltaConfig> config) {
            if (config != null && !config.isSuccessful()) {
                Logger.log("Retrieve config token failed: %s", config.toString());
            }

            cacheResult.config = config;
            dispatchIfDone();
            removeSource(source);
        }

        private void onRecordingsLoaded(LiveData<ApiResponse<Set<String>>> source, ApiResponse<Set<String>> recordingIds) {
            if (recordingIds != null && !recordingIds.isSuccessful()) {
                Logger.log("Retrieve recordings failed: %s", recordingIds.toString());
            }

            cacheResult.recordingIds = recordingIds;
            dispatchIfDone();
            removeSource(source);
        }

        private void onSubscribedChannelsLoaded(LiveData<ApiResponse<List<Channel>>> source, ApiResponse<List<Channel>> subscribedChannels) {
            cacheResult.subscribedChannels = subscribedChannels;
            if (subscribedChannels != null && !subscribedChannels.isSuccessful()) {
                Logger.log("Retrieve subscribed channels failed: %s", subscribedChannels.toString());
            }

            dispatchIfDone();
            removeSource(source);
        }

        private void onUserDetailsLoaded(LiveData<ApiResponse<UserDetails>> source, ApiResponse<UserDetails> userDetails) {
            cacheResult.userDetails = userDetails;
            if (userDetails != null && !userDetails.isSuccessful()) {
                Logger.log("Retrieve user details failed: %s", userDetails.toString());
            }

            dispatchIfDone();
            removeSource(source);
        }

        private void onAppVersionLoaded(LiveData<ApiResponse<VersionConfig>> source, ApiResponse<VersionConfig> appVersion) {
            if (appVersion != null && !appVersion.isSuccessful()) {
                Logger.log("Retrieve appVersion token failed: %s", appVersion.toString());
            }

            cacheResult.appVersion = appVersion;
            dispatchIfDone();
            removeSource(source);
        }

        private void onAllChannelsLoaded(LiveData<ApiResponse<List<Channel>>> source, ApiResponse<List<Channel>> allChannels) {
            cacheResult.allChannels = allChannels;
            if (allChannels != null && !allChannels.isSuccessful()) {
                Logger.log("Retrieve all channels failed: %s", allChannels.toString());
            }

            dispatchIfDone();
            removeSource(source);
        }

        /**
         * postValue hands the value to the main thread, so this may be called from any thread; if
         * several posts happen before the main thread runs, observers receive only the last one.
         */
        public void dispatchIfDone() {
            if (cacheResult.done()) {
                postValue(cacheResult);
            }
        }

        public void restart() {
            // postValue is asynchronous, so a result posted shortly after this null can replace it
            // before observers are notified.
            cacheResult = new CacheResult();
            postValue(null);
        }

        public void loadAppVersion(LiveData<ApiResponse<VersionConfig>> appVersionTokenLive) {
            addSource(appVersionTokenLive, (token) -> onAppVersionLoaded(appVersionTokenLive, token));
        }

        public void loadAllChannels(LiveData<ApiResponse<List<Channel>>> allChannelsLive) {
            addSource(allChannelsLive, (channels) -> onAllChannelsLoaded(allChannelsLive, channels));
        }

        public void loadConfig(LiveData<ApiResponse<DeltaConfig>> deltaConfig) {
            addSource(deltaConfig, (token) -> onConfigLoaded(deltaConfig, token));
        }

        /**
         * Only records the flag; nothing is dispatched until a source callback next calls
         * dispatchIfDone().
         */
        public void setHasToken(boolean hasToken) {
            cacheResult.hasToken = hasToken;
        }

        public void loadRecordings(LiveData<ApiResponse<Set<String>>> recordings) {
            addSource(recordings, (token) -> onRecordingsLoaded(recordings, token));
        }

        public void loadSubscribedChannels(LiveData<ApiResponse<List<Channel>>> subscribedChannelsLive) {
            addSource(subscribedChannelsLive, (channels) -> onSubscribedChannelsLoaded(subscribedChannelsLive, channels));
        }

        public void loadUserDetails(LiveData<ApiResponse<UserDetails>> subscriptionLive) {
            addSource(subscriptionLive, (sub) -> onUserDetailsLoaded(subscriptionLive, sub));
        }
    }
}
