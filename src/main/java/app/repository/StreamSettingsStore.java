/*
 * Holds the Wi-Fi-only flag, the chosen quality option and per-channel audio tracks, each backed
 * by SharedPreferences. The constructor loads all three. The setters write to preferences and then
 * update the LiveData or map, and reset() restores the defaults.
 */
package app.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import com.google.common.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nl.caiway.R;

import settings.QualityOption;

public class StreamSettingsStore implements Resettable {
    private final MutableLiveData<Boolean> onlyWifiLiveData;
    private final HashMap<String, String> channelAudioTrackMap;
    private final MutableLiveData<Integer> qualityLiveData;
    private final List<QualityOption> quickOptions = new ArrayList<>();
    private final SharedPreferences preferences;
    private final Gson jsonStore;


    public StreamSettingsStore(final SharedPreferences preferences, final Gson jsonStore, final Context context) {

        this.preferences = preferences;
        this.jsonStore = jsonStore;

        onlyWifiLiveData = new MutableLiveData<>();
        // Defaults to false when the key was never written. setValue requires this constructor to
        // run on the main thread.
        onlyWifiLiveData.setValue(preferences.getBoolean("VIDEO_ONLY_WIFI", false));

        // Option ids run from 0 to 5, and setQuality stores one of these ids. The list is built
        // once and returned as is by getQualityOptions.
        quickOptions.add(new QualityOption(0, context.getString(R.string.quality_automatic)));
        quickOptions.add(new QualityOption(1, context.getString(R.string.quality_1)));
        quickOptions.add(new QualityOption(2, context.getString(R.string.quality_2)));
        quickOptions.add(new QualityOption(3, context.getString(R.string.quality_3)));
        quickOptions.add(new QualityOption(4, context.getString(R.string.quality_4)));
        quickOptions.add(new QualityOption(5, context.getString(R.string.quality_5)));

        qualityLiveData = new MutableLiveData<>();
        qualityLiveData.setValue(preferences.getInt("STREAM_QUALITY", 0));

        // With no saved map, the default is an empty HashMap's string form, {}, which Gson parses
        // as an empty map.
        channelAudioTrackMap = jsonStore.fromJson(preferences.getString("CHANNEL_AUDIO_TRACK_MAP", String.valueOf(new HashMap<String, String>())), new TypeToken<HashMap<String, String>>() {
        }.getType());
    }

    @Override
    public void reset() {
        // Clears the in-memory state, then removes each key, so a later construction also falls
        // back to false, 0 and an empty map.
        onlyWifiLiveData.setValue(false);
        qualityLiveData.setValue(0);
        channelAudioTrackMap.clear();
        preferences.edit().remove("CHANNEL_AUDIO_TRACK_MAP").apply();
        preferences.edit().remove("VIDEO_ONLY_WIFI").apply();
        preferences.edit().remove("STREAM_QUALITY").apply();
    }

    /**
     * Returns null for a channel with no saved track.
     */
    public String getAudioTrack(final String channelId) {
        String trackId = channelAudioTrackMap.get(channelId);
        return trackId;
    }

    public MutableLiveData<Boolean> getOnlyWifi() {
        return onlyWifiLiveData;
    }

    public List<QualityOption> getQualityOptions() {
        return quickOptions;
    }

    public MutableLiveData<Integer> getQuality() {
        return qualityLiveData;
    }

    public void setOnlyWifi(final boolean onlyWifi) {
        preferences.edit().putBoolean("VIDEO_ONLY_WIFI", onlyWifi).apply();
        onlyWifiLiveData.setValue(onlyWifi);
    }

    public void setQuality(final int optionId) {
        preferences.edit().putInt("STREAM_QUALITY", optionId).apply();
        // postValue lets this be called off the main thread; observers see the new id
        // asynchronously.
        qualityLiveData.postValue(optionId);
    }

    /**
     * Re-serialises the whole map on each call, and a repeated channel id replaces its earlier
     * track.
     */
    public void setAudioTrack(final String channelId, final String trackId) {
        channelAudioTrackMap.put(channelId, trackId);
        String str = jsonStore.toJson(channelAudioTrackMap);
        preferences.edit().putString("CHANNEL_AUDIO_TRACK_MAP", str).apply();
    }
}
