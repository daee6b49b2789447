/*
 * Reads the list of quality options from StreamSettingsStore and saves a chosen index back as the
 * quality setting, so all state lives in the store.
 */
package app.main2;

import androidx.lifecycle.ViewModel;

import app.repository.StreamSettingsStore;

import java.util.List;

import settings.QualityOption;

public class ChannelListViewModel extends ViewModel
{
    private final StreamSettingsStore preferences;

    public ChannelListViewModel(StreamSettingsStore preferences) {
        this.preferences = preferences;
    }

    public List<QualityOption> getItems() {
        return preferences.getQualityOptions();
    }

    public void setSelectedIndex(int index) {
        preferences.setQuality(index);
    }
}
