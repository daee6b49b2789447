/*
 * Exposes the audio-track preferences kept in ConfigStore to the preference screens. These are the
 * ordered id-to-name mapping and the two stored track ids, each available as a plain value and as
 * LiveData. Two methods save a chosen track into the first or second slot.
 */
package app.preferences;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import app.repository.ConfigStore;
import app.repository.StreamSettingsStore;

import java.util.HashMap;
import java.util.Map;

public class PreferencesViewModel extends ViewModel {
    private final StreamSettingsStore profileRepository;
    private final ConfigStore settingsStore;

    public PreferencesViewModel(StreamSettingsStore profileRepository, ConfigStore settingsStore) {
        this.profileRepository = profileRepository;
        this.settingsStore = settingsStore;
    }

    /**
     * Scans every mapping entry and returns the value whose key equals id. For a mapping with "en"
     * to "English", translate("en") gives "English" and translate("fr") gives null. It also
     * returns null when the store or the mapping is null.
     */
    public String translate(String id) {
        String value = null;
        if (settingsStore == null || settingsStore.getOrderedAudioMapping() == null){
            return value;
        }
        for (Map.Entry<String, String> entry : settingsStore.getOrderedAudioMapping().entrySet()) {
            if (entry.getKey().equals(id)){
                return entry.getValue();
            }
        }
        return value;
    }

    public HashMap<String, String> getSettings() {
        // Returns the store's map itself, with none of the null checks translate performs.
        return settingsStore.getOrderedAudioMapping();
    }

    public MutableLiveData<String> getSelectedIdLiveData() {
        return settingsStore.getFirstAudioTrackLive();
    }

    public String getSelectedId() {
        return settingsStore.getFirstAudioTrack();
    }

    public MutableLiveData<String> getSelectedNameLiveData() {
        return settingsStore.getSecondAudioTrackLive();
    }

    public String getSelectedName() {
        return settingsStore.getSecondAudioTrack();
    }

    public void addItem(AudioTrackPreference item) {
        // Writes item into the first audio-track slot of the store.
        settingsStore.saveFirstAudioTrack(item);
    }

    public void removeItem(AudioTrackPreference item) {
        // Writes item into the second audio-track slot; nothing is deleted.
        settingsStore.saveSecondAudioTrack(item);
    }
}
