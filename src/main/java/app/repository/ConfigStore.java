/*
 * Holds the remote app configuration (DeltaConfig) and the version configuration. Each is cached
 * in memory, mirrored in LiveData and persisted as JSON in SharedPreferences, so the last values
 * survive restarts. The fetch methods call the config API, store successful responses through the
 * save methods and post the full response to a per-call LiveData. Getters read the in-memory
 * copies and return null when nothing is held. Audio track choices are stored as ids in
 * preferences, fall back to the config's default order, and are the only state reset clears.
 */
package app.repository;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.soldetor.generic.apiclient.response.ApiResponse;

import java.util.HashMap;

import nl.soldetor.delta.model.DeltaConfig;
import nl.soldetor.delta.model.StreamProperties;
import nl.soldetor.delta.model.VersionConfig;

import api.ConfigApi;
import app.preferences.AudioTrackPreference;
import cast.ChromecastAppIds;
import config.ApiConfig;
import org.apache.commons.lang3.StringUtils;

public class ConfigStore implements Resettable {
    private final ApiConfig apiConfig;
    private final ConfigRefresher configRefresher;
    private final SharedPreferences preferences;
    private final Gson jsonMapper;
    private final ConfigApi configApi;

    private final MutableLiveData<DeltaConfig> deltaConfigLive = new MutableLiveData<>();
    private final MutableLiveData<VersionConfig> versionConfigLive = new MutableLiveData<>();
    private final MutableLiveData<String> firstAudioTrackLive = new MutableLiveData<>();
    private final MutableLiveData<String> secondAudioTrackLive = new MutableLiveData<>();

    /**
     * In-memory copy that the getters read. It is set by the constructor from preferences and by
     * saveDeltaConfig, and it may be null.
     */
    private DeltaConfig deltaConfig;
    /**
     * Set from preferences in the constructor and by saveVersionConfig. Only getStoreUrl reads it.
     */
    private VersionConfig currentVersion;

    public ConfigStore(
            ApiConfig apiConfig,
            ConfigRefresher configRefresher,
            SharedPreferences preferences,
            Gson jsonMapper,
            ConfigApi configApi
    ) {
        this.apiConfig = apiConfig;
        this.configRefresher = configRefresher;
        this.preferences = preferences;
        this.jsonMapper = jsonMapper;
        this.configApi = configApi;

        String rawDeltaConfig = preferences.getString("PREF_CONFIG", null);

        if (StringUtils.isNotEmpty(rawDeltaConfig)) {
            deltaConfig = jsonMapper.fromJson(rawDeltaConfig, DeltaConfig.class);
        }

        // Posted even when nothing was cached, so observers receive null instead of no value. The
        // version config below is restored without being posted, so versionConfigLive stays empty
        // until saveVersionConfig runs.
        deltaConfigLive.postValue(deltaConfig);

        String rawVersionConfig = preferences.getString("PREF_VERSION_APP", null);

        if (StringUtils.isNotEmpty(rawVersionConfig)) {
            currentVersion = jsonMapper.fromJson(rawVersionConfig, VersionConfig.class);
        }
    }

    private void onVersionResponse(MutableLiveData<ApiResponse<VersionConfig>> trackerLiveData, ApiResponse<VersionConfig> response, Throwable t) {
        // A successful body replaces the stored version config. The 204 check below is separate,
        // and the response is posted in every case.
        if (response.isSuccessful()) {
            saveVersionConfig(response.data);
        }

        // 204 is HTTP No Content. Here it asks configRefresher for a refresh whether or not
        // isSuccessful was true.
        if (response.code == 204) {
            configRefresher.requestRefresh();
        }

        trackerLiveData.postValue(response);
    }

    private void onDeltaResponse(MutableLiveData<ApiResponse<DeltaConfig>> trackerLiveData, ApiResponse<DeltaConfig> response, Throwable t) {
        if (response.isSuccessful()) {
            // The chromecast id is applied before saving and written back into response.data. The
            // posted response, the in-memory copy and the persisted JSON then carry the same id.
            DeltaConfig processed = applyChromecastId(response.data);
            response.data = processed;
            saveDeltaConfig(processed);
        }

        trackerLiveData.postValue(response);
    }

    private DeltaConfig applyChromecastId(DeltaConfig deltaConfig) {
        // A blank APP_ID leaves the server value untouched. Otherwise chromecastID is overwritten
        // on the passed object itself, which is then returned.
        if (deltaConfig != null && StringUtils.isNotBlank(ChromecastAppIds.APP_ID)) {
            deltaConfig.chromecastID = ChromecastAppIds.APP_ID;
        }

        return deltaConfig;
    }

    public LiveData<VersionConfig> getVersionConfigLive() {
        return versionConfigLive;
    }

    @Override
    public void reset() {
        // Only the audio track choices are cleared; the delta and version configs stay in memory
        // and in preferences. setValue requires the main thread. Afterwards both audio track
        // getters fall back to the config's default order.
        firstAudioTrackLive.setValue(null);
        secondAudioTrackLive.setValue(null);
        preferences.edit().remove("FIRST_AUDIO_TRACK_PREFERENCES").apply();
        preferences.edit().remove("SECOND_AUDIO_TRACK_PREFERENCES").apply();
    }

    public HashMap<String, String> getOrderedAudioMapping() {
        // Returns null if any link in the config, audio track and Android chain is missing.
        if (deltaConfig == null || deltaConfig.getAudioTrack() == null || deltaConfig.getAudioTrack().getAndroid() == null) {
            return null;
        }

        return deltaConfig.getAudioTrack().getAndroid().getOrderedMapping();
    }

    public StreamProperties getCatchupStreamProperties() {
        if (deltaConfig == null || deltaConfig.getCatchupStreamProperties() == null) {
            return null;
        }

        return deltaConfig.getCatchupStreamProperties();
    }

    public String getChromecastId() {
        return deltaConfig != null ? deltaConfig.chromecastID : null;
    }

    public DeltaConfig getDeltaConfig() {
        return deltaConfig;
    }

    public MutableLiveData<String> getFirstAudioTrackLive() {
        return firstAudioTrackLive;
    }

    public String getFirstAudioTrack() {
        // Returns the saved id if one exists, else the first entry of the config's Android default
        // order, else null. For example, with no saved choice and a default order of two ids, it
        // returns the first of them.
        return preferences.getString("FIRST_AUDIO_TRACK_PREFERENCES",
                        deltaConfig == null || deltaConfig.getAudioTrack() == null || deltaConfig.getAudioTrack().getAndroid() == null ||
                deltaConfig.getAudioTrack().getAndroid().getDefaultOrder() == null || deltaConfig.getAudioTrack().getAndroid().getDefaultOrder().isEmpty() ?
                        null : deltaConfig.getAudioTrack().getAndroid().getDefaultOrder().get(0));
    }

    public String getHelpUrl() {
        return deltaConfig != null ? deltaConfig.helpUrl : null;
    }

    public String getPrivacyUrl() {
        return deltaConfig != null ? deltaConfig.privacyUrl : null;
    }

    public MutableLiveData<String> getSecondAudioTrackLive() {
        return secondAudioTrackLive;
    }

    public String getSecondAudioTrack() {
        // Uses the same fallback as getFirstAudioTrack but takes index 1, so a default order with
        // fewer than two entries gives null.
        return preferences.getString("SECOND_AUDIO_TRACK_PREFERENCES",
                deltaConfig == null || deltaConfig.getAudioTrack() == null || deltaConfig.getAudioTrack().getAndroid() == null ||
                        deltaConfig.getAudioTrack().getAndroid().getDefaultOrder() == null || deltaConfig.getAudioTrack().getAndroid().getDefaultOrder().size() <= 1 ?
                        null : deltaConfig.getAudioTrack().getAndroid().getDefaultOrder().get(1));
    }

    public String getSessionUpdateFrequency() {
        return deltaConfig != null ? deltaConfig.sessionUpdateFrequency : null;
    }

    public String getStoreUrl() {
        return currentVersion != null ? currentVersion.getStoreUrl() : null;
    }

    public String getTermsUrl() {
        return deltaConfig != null ? deltaConfig.termsAndConditionsUrl : null;
    }

    public LiveData<ApiResponse<VersionConfig>> fetchVersionConfig() {
        MutableLiveData<ApiResponse<VersionConfig>> dataTracker = new MutableLiveData<>();

        // The returned LiveData receives the raw response once. Persistence and the 204 refresh
        // request happen in onVersionResponse before the response is posted.
        configApi.getAppVersion(apiConfig.getBaseUrl()).whenComplete((response, t) -> onVersionResponse(dataTracker, response, t));

        return dataTracker;
    }

    public LiveData<ApiResponse<DeltaConfig>> fetchDeltaConfig() {
        MutableLiveData<ApiResponse<DeltaConfig>> dataTracker = new MutableLiveData<>();

        // Successful results are stored with the chromecast id applied before the response is
        // posted to the returned LiveData.
        configApi.getDeltaConfig(apiConfig.getBaseUrl()).whenComplete((response, t) -> onDeltaResponse(dataTracker, response, t));

        return dataTracker;
    }

    public void saveDeltaConfig(DeltaConfig config) {
        deltaConfig = config;
        deltaConfigLive.postValue(config);

        // A null config removes the stored JSON instead of writing it, so the constructor restores
        // nothing on the next start.
        SharedPreferences.Editor editor = config == null ?
                preferences.edit().remove("PREF_CONFIG") :
                preferences.edit().putString("PREF_CONFIG", jsonMapper.toJson(config));

        editor.apply();
    }

    public void saveFirstAudioTrack(AudioTrackPreference audioTrackPreference) {
        // The preference is written before the id is posted. apply updates the in-memory
        // preferences at once, so an observer that calls getFirstAudioTrack sees the new id.
        preferences.edit().putString("FIRST_AUDIO_TRACK_PREFERENCES", audioTrackPreference.getId()).apply();
        firstAudioTrackLive.postValue(audioTrackPreference.getId());
    }

    public void saveSecondAudioTrack(AudioTrackPreference audioTrackPreference) {
        preferences.edit().putString("SECOND_AUDIO_TRACK_PREFERENCES", audioTrackPreference.getId()).apply();
        secondAudioTrackLive.postValue(audioTrackPreference.getId());
    }

    public void saveVersionConfig(VersionConfig versionConfig) {
        this.currentVersion = versionConfig;
        versionConfigLive.postValue(versionConfig);

        // Mirrors saveDeltaConfig: null removes the persisted version, and any other value is
        // written as JSON.
        SharedPreferences.Editor editor = versionConfig == null ?
                preferences.edit().remove("PREF_VERSION_APP") :
                preferences.edit().putString("PREF_VERSION_APP", jsonMapper.toJson(versionConfig));

        editor.apply();
    }

    /**
     * Starts with whatever the constructor posted, which may be null, and later receives every
     * config passed to saveDeltaConfig.
     */
    public LiveData<DeltaConfig> getDeltaConfigLive() {
        return deltaConfigLive;
    }
}
