package app.main2;

import androidx.lifecycle.e0_2;

import app.repository.StreamSettingsStore;

import java.util.List;

import model.ChannelListItem;

public class ChannelListViewModel extends e0_2
{
    private final StreamSettingsStore preferences;

    public ChannelListViewModel(StreamSettingsStore preferences) {
        this.preferences = preferences;
    }

    public List<ChannelListItem> getItems() {
        return preferences.getQualityOptions();
    }

    public void setSelectedIndex(int index) {
        preferences.setQuality(index);
    }
}
