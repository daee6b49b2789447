package audio;

/** An audio track the Chromecast receiver offers: its track id and language. */
public class AudioTrackOption {

    private final int id;
    private final String language;

    public AudioTrackOption(int id, String language) {
        this.id = id;
        this.language = language;
    }

    public int getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }
}
