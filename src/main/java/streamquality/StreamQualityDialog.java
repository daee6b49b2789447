package streamquality;

import app.quality.StreamQualityFragment;

/** The player's stream quality picker: the settings' choice of the stored quality, opened over the player. */
public class StreamQualityDialog extends StreamQualityFragment {

    public static StreamQualityDialog newInstance() {
        return new StreamQualityDialog();
    }
}
