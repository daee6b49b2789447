package tracks;

import java.util.Map;

import app.repository.ConfigStore;
import audio.AudioTrackOption;

/** The label of a Cast receiver's audio track: its language's name in the config's audio mapping, else its code. */
public class LabelFormatter {

    private final ConfigStore configStore;

    public LabelFormatter(ConfigStore configStore) {
        this.configStore = configStore;
    }

    public String format(AudioTrackOption track) {
        Map<String, String> mapping = configStore.getOrderedAudioMapping();
        String name = mapping == null ? null : mapping.get(track.getLanguage());
        return name != null ? name : track.getLanguage();
    }
}
